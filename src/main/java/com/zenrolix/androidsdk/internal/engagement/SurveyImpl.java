/*
 * Survey data for one engagement, built from parsed SurveyWrapper.SurveyData plus the engagement
 * id, and carried across Android Parcels. Each of the three nested levels, survey, question and
 * option, writes its fields in one fixed order and reads them back in that same order. Enum fields
 * travel as ordinals, with -1 for null. At each level, equals and hashCode use the same set of
 * fields.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrolix.androidsdk.engagement.Survey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends the Gson data class so the parsed fields are reused as they are, adding only the
 * engagement id.
 */
public class SurveyImpl extends SurveyWrapper.SurveyData implements Survey {
    /**
     * Parcelable requires this public static creator. It rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SurveyImpl> CREATOR = new Parcelable.Creator<SurveyImpl>() {

        @Override // android.os.Parcelable.Creator
        public SurveyImpl createFromParcel(Parcel parcel) {
            return new SurveyImpl(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SurveyImpl[] newArray(int size) {
            return new SurveyImpl[size];
        }
    };
    /**
     * Comes from the request that fetched the survey, not from the parsed data. It survives
     * parceling and counts in equality.
     */
    private String engagementId;

    /**
     * Copies each parsed field across. The questions list is passed by reference, so it is shared
     * with the source data, not copied.
     */
    public SurveyImpl(SurveyWrapper.SurveyData surveyData, String engagementId2) {
        this(surveyData.id, surveyData.name, surveyData.siteId, surveyData.title, surveyData.description, surveyData.type, surveyData.questions, engagementId2);
    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings, the type ordinal, the
     * question list, then the engagement id. A change to either method has to be mirrored in the
     * other.
     */
    public SurveyImpl(Parcel parcel) {
        Survey.SurveyType surveyType;
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.siteId = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        int readInt = parcel.readInt();
        // -1 marks a null type. Any other value indexes SurveyType.values(), so the writer and the
        // reader must agree on the enum's order.
        if (readInt == -1) {
            surveyType = null;
        } else {
            surveyType = Survey.SurveyType.values()[readInt];
        }
        this.type = surveyType;
        // Reads back the list written with writeTypedList, building each element with the question
        // creator.
        this.questions = parcel.createTypedArrayList(SurveyQuestion.CREATOR);
        this.engagementId = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Requires exactly the same class, so a plain SurveyData holding the same values never equals
     * a SurveyImpl.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SurveyImpl surveyInternal = (SurveyImpl) object;
        if (Objects.equals(this.id, surveyInternal.id) && Objects.equals(this.name, surveyInternal.name) && Objects.equals(this.siteId, surveyInternal.siteId) && Objects.equals(this.title, surveyInternal.title) && Objects.equals(this.description, surveyInternal.description) && this.type == surveyInternal.type && Objects.equals(this.questions, surveyInternal.questions) && Objects.equals(this.engagementId, surveyInternal.engagementId)) {
            return true;
        }
        return false;
    }

    @Override // com.zenrolix.androidsdk.engagement.Survey
    public String getEngagementId() {
        return this.engagementId;
    }

    /**
     * Hashes the same eight fields equals compares, so equal surveys always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name, this.siteId, this.title, this.description, this.type, this.questions, this.engagementId);
    }

    /**
     * Leaves out name, siteId and type, and labels the output SurveyInternal.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SurveyInternal{id='");
        builder.append(this.id).append('\'').append(", title='");
        builder.append(this.title).append('\'').append(", description='");
        builder.append(this.description).append('\'').append(", questions=");
        builder.append(this.questions);
        builder.append(", engagementId='");
        builder.append(this.engagementId);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * The order of writes here defines the parcel layout. For example, a type with ordinal 2 is
     * written as the int 2, and a null type is written as -1.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.siteId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        Survey.SurveyType surveyType = this.type;
        parcel.writeInt(surveyType == null ? -1 : surveyType.ordinal());
        parcel.writeTypedList(this.questions);
        parcel.writeString(this.engagementId);
    }

    /**
     * Stores every value as given without copying. The list stays shared with the caller.
     */
    public SurveyImpl(String id, String name, String siteId, String title, String description, Survey.SurveyType type, List<SurveyQuestion> questions, String engagementId2) {
        this.id = id;
        this.name = name;
        this.siteId = siteId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.questions = questions;
        this.engagementId = engagementId2;
    }

    /**
     * One survey question. Gson fills it from JSON through the annotated names, or it is rebuilt
     * from a Parcel.
     */
    public static class SurveyQuestion implements Survey.Question {
        public static final Parcelable.Creator<SurveyQuestion> CREATOR = new Parcelable.Creator<SurveyQuestion>() {

            @Override // android.os.Parcelable.Creator
            public SurveyQuestion createFromParcel(Parcel parcel) {
                return new SurveyQuestion(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public SurveyQuestion[] newArray(int size) {
                return new SurveyQuestion[size];
            }
        };
        @com.google.gson.annotations.SerializedName("id")
        private String id;
        @com.google.gson.annotations.SerializedName("name")
        private String name;
        @com.google.gson.annotations.SerializedName("options")
        private List<QuestionOption> options;
        @com.google.gson.annotations.SerializedName("position")
        private int position;
        @com.google.gson.annotations.SerializedName("required")
        private boolean required;
        @com.google.gson.annotations.SerializedName("site_id")
        private String siteId;
        @com.google.gson.annotations.SerializedName("text")
        private String text;
        /**
         * Gson maps the JSON string to the enum constant. A value that matches no constant leaves
         * this null, and a null type parcels as -1.
         */
        @com.google.gson.annotations.SerializedName("type")
        private Survey.Question.QuestionType type;
        @com.google.gson.annotations.SerializedName("created_at")
        private String createdAt;
        @com.google.gson.annotations.SerializedName("created_by")
        private String createdBy;
        @com.google.gson.annotations.SerializedName("updated_at")
        private String updatedAt;
        @com.google.gson.annotations.SerializedName("updated_by")
        private String updatedBy;

        /**
         * Reads in writeToParcel's order: id, name, text, the type ordinal, the four audit
         * strings, required, position, siteId, then options. This order differs from the field
         * declarations, so keep the two methods in step with each other, not with the
         * declarations.
         */
        public SurveyQuestion(Parcel parcel) {
            Survey.Question.QuestionType questionType;
            this.id = parcel.readString();
            this.name = parcel.readString();
            this.text = parcel.readString();
            int readInt = parcel.readInt();
            if (readInt == -1) {
                questionType = null;
            } else {
                questionType = Survey.Question.QuestionType.values()[readInt];
            }
            this.type = questionType;
            this.createdAt = parcel.readString();
            this.createdBy = parcel.readString();
            this.updatedAt = parcel.readString();
            this.updatedBy = parcel.readString();
            // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
            this.required = parcel.readByte() != 0;
            this.position = parcel.readInt();
            this.siteId = parcel.readString();
            this.options = parcel.createTypedArrayList(QuestionOption.CREATOR);
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public String getId() {
            return this.id;
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public String getName() {
            return this.name;
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public List<Survey.Question.Option> getOptions() {
            // Returns a fresh copy on each call, so callers cannot change the stored list. A null
            // options list gives an empty list.
            return this.options == null ? new ArrayList() : new ArrayList(this.options);
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public int getPosition() {
            return this.position;
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public String getSiteId() {
            return this.siteId;
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public String getText() {
            return this.text;
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public Survey.Question.QuestionType getType() {
            return this.type;
        }

        @Override // com.zenrolix.androidsdk.engagement.Survey.Question
        public boolean isRequired() {
            return this.required;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        /**
         * Requires the same class. The type is compared with !=, which is enough for enum
         * constants since each constant is a single instance.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SurveyQuestion question = (SurveyQuestion) object;
            // Options are compared with Objects.equals, so two null lists match. The other object
            // fields use Objects.equals too.
            if (this.required != question.required || this.position != question.position || !Objects.equals(this.id, question.id) || !Objects.equals(this.name, question.name) || !Objects.equals(this.text, question.text) || this.type != question.type || !Objects.equals(this.createdAt, question.createdAt) || !Objects.equals(this.createdBy, question.createdBy) || !Objects.equals(this.updatedAt, question.updatedAt) || !Objects.equals(this.updatedBy, question.updatedBy) || !Objects.equals(this.siteId, question.siteId) || !Objects.equals(this.options, question.options)) {
                return false;
            }
            return true;
        }

        /**
         * Hashes the same twelve fields that equals compares, boxing the two primitives for
         * Objects.hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(this.id, this.name, this.text, this.type, this.createdAt, this.createdBy, this.updatedAt, this.updatedBy, Boolean.valueOf(this.required), Integer.valueOf(this.position), this.siteId, this.options);
        }

        /**
         * Shows only id, text, type, position and options.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Question{id='");
            builder.append(this.id).append('\'').append(", text='");
            builder.append(this.text).append('\'').append(", type=");
            builder.append(this.type);
            builder.append(", position=");
            builder.append(this.position);
            builder.append(", options=");
            builder.append(this.options);
            builder.append('}');
            return builder.toString();
        }

        /**
         * The layout must match the Parcel constructor exactly. Options go last, with
         * writeTypedList calling each option's own writeToParcel. A null options list is written
         * as a -1 length and reads back as null.
         */
        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.id);
            parcel.writeString(this.name);
            parcel.writeString(this.text);
            Survey.Question.QuestionType questionType = this.type;
            parcel.writeInt(questionType == null ? -1 : questionType.ordinal());
            parcel.writeString(this.createdAt);
            parcel.writeString(this.createdBy);
            parcel.writeString(this.updatedAt);
            parcel.writeString(this.updatedBy);
            parcel.writeByte(this.required ? (byte) 1 : 0);
            parcel.writeInt(this.position);
            parcel.writeString(this.siteId);
            parcel.writeTypedList(this.options);
        }

        /**
         * One selectable option of a question, with JSON names set for Gson and its own four-field
         * parcel layout.
         */
        public static class QuestionOption implements Survey.Question.Option {
            public static final Parcelable.Creator<QuestionOption> CREATOR = new Parcelable.Creator<QuestionOption>() {

                @Override // android.os.Parcelable.Creator
                public QuestionOption createFromParcel(Parcel parcel) {
                    return new QuestionOption(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public QuestionOption[] newArray(int size) {
                    return new QuestionOption[size];
                }
            };
            @com.google.gson.annotations.SerializedName("id")
            private String id;
            @com.google.gson.annotations.SerializedName("is_default")
            private boolean isDefault;
            @com.google.gson.annotations.SerializedName("label")
            private String label;
            @com.google.gson.annotations.SerializedName("position")
            private int position;

            /**
             * Reads id, label, the default flag as a byte, then position, the same order
             * writeToParcel uses.
             */
            public QuestionOption(Parcel parcel) {
                this.id = parcel.readString();
                this.label = parcel.readString();
                this.isDefault = parcel.readByte() != 0;
                this.position = parcel.readInt();
            }

            @Override // com.zenrolix.androidsdk.engagement.Survey.Question.Option
            public String getId() {
                return this.id;
            }

            @Override // com.zenrolix.androidsdk.engagement.Survey.Question.Option
            public String getLabel() {
                return this.label;
            }

            @Override // com.zenrolix.androidsdk.engagement.Survey.Question.Option
            public int getPosition() {
                return this.position;
            }

            @Override // com.zenrolix.androidsdk.engagement.Survey.Question.Option
            public boolean isDefault() {
                return this.isDefault;
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            /**
             * Compares the two primitives first, then id and label with equals.
             */
            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (object == null || getClass() != object.getClass()) {
                    return false;
                }
                QuestionOption option = (QuestionOption) object;
                if (this.isDefault != option.isDefault || this.position != option.position || !this.id.equals(option.id) || !this.label.equals(option.label)) {
                    return false;
                }
                return true;
            }

            /**
             * Hashes the same four fields that equals compares.
             */
            @Override
            public int hashCode() {
                return Objects.hash(this.id, this.label, Boolean.valueOf(this.isDefault), Integer.valueOf(this.position));
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("Option{id='");
                builder.append(this.id).append('\'').append(", label='");
                builder.append(this.label).append('\'').append(", isDefault=");
                builder.append(this.isDefault);
                builder.append(", position=");
                builder.append(this.position);
                builder.append('}');
                return builder.toString();
            }

            /**
             * The default flag is written as a single byte, 1 for true and 0 for false.
             */
            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(this.id);
                parcel.writeString(this.label);
                parcel.writeByte(this.isDefault ? (byte) 1 : 0);
                parcel.writeInt(this.position);
            }
        }
    }
}
