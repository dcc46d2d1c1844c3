/*
 * Immutable snapshot of six program values: a current date, a register-by date, an enrollment
 * date, two more dates named as offsets from enrollment, and a count of days left to register.
 * Equality, hashing and toString cover all six fields, in declaration order.
 */
package app.bridetia.telematics;


import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class ProgramDates {
   public final LocalDate currentDate;
   public final LocalDate registerByDate;
   public final LocalDate enrollmentDate;
   /**
    * Stored as given; nothing here derives it from enrollmentDate or checks the offset, and the
    * same holds for the forty-four day field.
    */
   public final LocalDate enrollmentDatePlusThirtyOne;
   public final LocalDate enrollmentDatePlusFortyFour;
   /**
    * Passed in rather than computed from currentDate and registerByDate; no range check is made,
    * so a negative count is kept as is.
    */
   public final int daysLeftToRegister;

   public ProgramDates(LocalDate currentDate, LocalDate registerByDate, LocalDate enrollmentDate, LocalDate enrollmentDatePlusThirtyOne, LocalDate enrollmentDatePlusFortyFour, int daysLeftToRegister) {
      this.currentDate = currentDate;
      this.registerByDate = registerByDate;
      this.enrollmentDate = enrollmentDate;
      this.enrollmentDatePlusThirtyOne = enrollmentDatePlusThirtyOne;
      this.enrollmentDatePlusFortyFour = enrollmentDatePlusFortyFour;
      this.daysLeftToRegister = daysLeftToRegister;
   }

   @Override
   public String toString() {
      return new StringBuilder("ProgramDates(currentDate=").append(this.currentDate)
            .append(", registerByDate=").append(this.registerByDate).append(", enrollmentDate=").append(this.enrollmentDate)
            .append(", enrollmentDatePlusThirtyOne=").append(this.enrollmentDatePlusThirtyOne).append(", enrollmentDatePlusFortyFour=").append(this.enrollmentDatePlusFortyFour)
            .append(", daysLeftToRegister=").append(this.daysLeftToRegister).append(')').toString();
   }

   @Override
   public int hashCode() {
      // currentDate is dereferenced directly, so hashing throws NullPointerException when it is
      // null, while each later date counts as 0 when null; equals stays null-safe for every field.
      int result = this.currentDate.hashCode() * 31;
      LocalDate registerByDate = this.registerByDate;
      int withRegisterBy = (result + (registerByDate == null ? 0 : registerByDate.hashCode())) * 31;
      LocalDate enrollmentDate = this.enrollmentDate;
      int withEnrollment = (withRegisterBy + (enrollmentDate == null ? 0 : enrollmentDate.hashCode())) * 31;
      LocalDate plusThirtyOne = this.enrollmentDatePlusThirtyOne;
      int withThirtyOne = (withEnrollment + (plusThirtyOne == null ? 0 : plusThirtyOne.hashCode())) * 31;
      LocalDate plusFortyFour = this.enrollmentDatePlusFortyFour;
      int withFortyFour = (withThirtyOne + (plusFortyFour != null ? plusFortyFour.hashCode() : 0)) * 31;
      // Folds the fields as ((((c*31+r)*31+e)*31+a)*31+b)*31+days with int wraparound; e.g. with
      // the four later dates null and 10 days left, the result is c*31^5 + 10.
      return Integer.hashCode(this.daysLeftToRegister) + withFortyFour;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProgramDates)) {
         return false;
      } else {
         ProgramDates dates = (ProgramDates)other;
         if (!Intrinsics.areEqual(this.currentDate, dates.currentDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.registerByDate, dates.registerByDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.enrollmentDate, dates.enrollmentDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.enrollmentDatePlusThirtyOne, dates.enrollmentDatePlusThirtyOne)) {
            return false;
         } else if (!Intrinsics.areEqual(this.enrollmentDatePlusFortyFour, dates.enrollmentDatePlusFortyFour)) {
            return false;
         } else {
            return this.daysLeftToRegister == dates.daysLeftToRegister;
         }
      }
   }
}
