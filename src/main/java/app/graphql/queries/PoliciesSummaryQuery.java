/*
 * Defines a fixed, variable-free Apollo GraphQL query for a summary of policies and each policy's
 * ID cards, and holds the immutable classes the response is read into. Apollo takes the request
 * text from document() or id(), writes variables through serializeVariables(), and reads the JSON
 * reply into a Data object through the adapter from adapter(). The nested classes follow the
 * selection set level by level: Data holds PoliciesSummary, which holds Policy objects, each
 * holding IdCard objects with their vehicle, issuer, metadata and named-insured parts. Every
 * nested class has public final fields set once in its constructor, with value-based equals,
 * hashCode and toString over all of its fields.
 */
package app.graphql.queries;

import app.graphql.adapters2.PoliciesSummaryAdapter;
import app.payload.IdType;
import app.payload.CardType;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyLineOfBusiness;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * GraphQL query that fetches the summary of the member's policies and their ID cards.
 */
public final class PoliciesSummaryQuery implements Query<PoliciesSummaryQuery.Data> {
	/**
	 * Returned by id(). Apollo can send this operation id in place of the query text when
	 * persisted queries are used, so it is tied to the exact document string returned below.
	 */
	public static final String OPERATION_ID = "d2718e22e8dd09f1b65b725f6ce5eb2697b93f9a234bd5279324c776ea33bd53";

	/**
	 * Builds a bare root field named data, typed as the Query object, with no selections listed,
	 * which meets the Operation contract without describing the response shape.
	 */
	@Override
	public com.apollographql.apollo3.api.CompiledField rootField() {
		// Only the normalized cache reads the selections, and no cache is configured.
		return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
	}

	@Override
	@NotNull
	public String name() {
		// Must match the name after the query keyword in document(). Apollo sends it as the
		// operation name of the request.
		return "PoliciesSummary";
	}

	@Override
	@NotNull
	public String document() {
		// The full query text declares no variables. A field added here only reaches callers if
		// PoliciesSummaryAdapter reads it and one of the nested classes below has a field to hold
		// it.
		return "query PoliciesSummary { policiesSummary { hasVehicularPolicy idCardCount policies { displayName idCards { adotCode cardType excludedDrivers insuredVehicle { idNumber idType make model year } issuingCompany { issuingCompanyAddress { addressLine1 addressLine2 addressLine3 city state zipCode } issuingCompanyPhoneNumber issuingCompanyName } metaData { additionalInformation bodilyInjuryCoverage companyInsuranceCode insuranceCompanyName lawMessage libertyMutualCompanyCode personalInjuryAndPropertyDamageCoverage serviceOfficeAddress { addressLine1 addressLine2 addressLine3 city state zipCode } stateDisclosure } namedInsureds { address { addressLine1 addressLine2 addressLine3 city state zipCode } fullName } pdfIdCardContents policyEffectiveDate policyExpirationDate policyNumber ratedDrivers shouldDisplayDownloadBtn uniqueId } isVehicular policyLineOfBusiness policyNumber policyType viewDocumentsURL policyOverviewURL } } }";
	}

	/**
	 * Writes nothing because the document declares no variables. Any variable added to the query
	 * text would also have to be written to the JSON writer here.
	 */
	@Override
	public void serializeVariables(@NotNull JsonWriter writer,
																 @NotNull CustomScalarAdapters customScalarAdapters) {
	}

	@Override
	@NotNull
	public Adapter<Data> adapter() {
		// Wraps the singleton PoliciesSummaryAdapter in Apollo's ObjectAdapter, which opens and
		// closes the surrounding JSON object. The false flag reads the object straight from the
		// stream rather than buffering it first.
		return new com.apollographql.apollo3.api.ObjectAdapter<>(PoliciesSummaryAdapter.INSTANCE, false);
	}

	@Override
	public boolean equals(Object obj) {
		// Compares the Kotlin class objects of both sides, so any two PoliciesSummaryQuery
		// instances are equal; with no variables, no instance state tells them apart. Null or any
		// other class gives false.
		return obj != null && (Objects.equals(Reflection.getOrCreateKotlinClass(obj.getClass()), Reflection.getOrCreateKotlinClass(PoliciesSummaryQuery.class)));
	}

	@Override
	public int hashCode() {
		// Hashes only the class, so every instance has the same value, which keeps hashCode
		// consistent with the class-only equals above.
		return Reflection.getOrCreateKotlinClass(PoliciesSummaryQuery.class).hashCode();
	}

	@Override
	@NotNull
	public String id() {
		return OPERATION_ID;
	}

	/**
	 * Root of the parsed response, holding the policiesSummary object selected at the top of the
	 * document. That object is nullable, so callers must handle a Data without a summary.
	 */
	public static final class Data implements Query.Data {
		@Nullable
		public final PoliciesSummary policiesSummary;

		public Data(@Nullable PoliciesSummary policiesSummary) {
			this.policiesSummary = policiesSummary;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.Data)) {
				return false;
			}
			// Objects.equals is null-safe, so two Data objects that both lack a summary are equal.
			return Objects.equals(this.policiesSummary, ((Data) obj).policiesSummary);
		}

		@Override
		public int hashCode() {
			PoliciesSummary policiesSummary = this.policiesSummary;
			// A null summary hashes to 0, which matches equals treating two null summaries as
			// equal.
			if (policiesSummary == null) {
				return 0;
			}

			return policiesSummary.hashCode();
		}

		@NotNull
		@Override
		public String toString() {
			return "Data(policiesSummary=" + this.policiesSummary + ')';
		}
	}

	/**
	 * Top-level summary: a vehicular flag, an optional card count and the list of policies. The
	 * count is stored as received and is never checked against the number of cards in the lists.
	 */
	public static final class PoliciesSummary {
		public final boolean hasVehicularPolicy;

		/**
		 * Boxed so that a missing count stays null rather than becoming 0. equals compares it by
		 * value through Objects.equals, not by reference.
		 */
		@Nullable
		public final Integer idCardCount;

		/**
		 * Must not be null: hashCode calls policies.hashCode() without a null check.
		 */
		@NotNull
		public final List<Policy> policies;

		public PoliciesSummary(boolean hasVehicularPolicy, @Nullable Integer idCardCount,
													 @NotNull List<Policy> policies) {
			this.hasVehicularPolicy = hasVehicularPolicy;
			this.idCardCount = idCardCount;
			// The list is stored as given, neither copied nor checked, so it is shared with
			// whoever built it.
			this.policies = policies;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.PoliciesSummary)) {
				return false;
			}

			// List equality is element by element and in order, so the same policies in a
			// different order make two summaries unequal.
			return this.hasVehicularPolicy == ((PoliciesSummary) obj).hasVehicularPolicy
					&& Objects.equals(this.idCardCount, ((PoliciesSummary) obj).idCardCount) && Objects.equals(this.policies, ((PoliciesSummary) obj).policies);
		}

		@Override
		public int hashCode() {
			// Folds the fields as ((flag * 31) + count) * 31 + list hash, where a null count adds
			// 0. Example: true, count 2 and an empty list (hash 1) give (1 * 31 + 2) * 31 + 1 = 33
			// * 31 + 1 = 1024.
			int vehicularHash = hasVehicularPolicy ? 1 : 0;
			int result = vehicularHash * 31;
			Integer idCardCount = this.idCardCount;
			return (result + (idCardCount == null ? 0 : idCardCount.hashCode())) * 31 + this.policies.hashCode();
		}

		@NotNull
		@Override
		public String toString() {
			// Embeds the toString of the whole policies list, which in turn prints every card and
			// nested object, so one summary can produce a very long string.
			return "PoliciesSummary(hasVehicularPolicy=" + this.hasVehicularPolicy + ", idCardCount=" + this.idCardCount + ", policies=" + this.policies + ')';
		}
	}

	/**
	 * One policy with its ID cards and two TargetedUrls values. The card list and both URL fields
	 * must be non-null, because hashCode calls their hashCode() without a null check.
	 */
	public static final class Policy {
		@Nullable
		public final String displayName;

		@NotNull
		public final List<IdCard> idCards;

		public final boolean isVehicular;

		@Nullable
		public final PolicyLineOfBusiness policyLineOfBusiness;

		@Nullable
		public final String policyNumber;

		@Nullable
		public final PolicyType policyType;

		@NotNull
		public final TargetedUrls viewDocumentsURL;

		@NotNull
		public final TargetedUrls policyOverviewURL;

		public Policy(@Nullable String displayName, @NotNull List<IdCard> idCards, boolean isVehicular,
									@Nullable PolicyLineOfBusiness policyLineOfBusiness, @Nullable String policyNumber,
									@Nullable PolicyType policyType, @NotNull TargetedUrls viewDocumentsURL, @NotNull TargetedUrls policyOverviewURL) {
			this.displayName = displayName;
			// The ID card list is kept by reference, as passed in, with no copy.
			this.idCards = idCards;
			this.isVehicular = isVehicular;
			this.policyLineOfBusiness = policyLineOfBusiness;
			this.policyNumber = policyNumber;
			this.policyType = policyType;
			this.viewDocumentsURL = viewDocumentsURL;
			this.policyOverviewURL = policyOverviewURL;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.Policy)) {
				return false;
			}

			// The two type fields are compared with ==, by reference. All other fields go through
			// Objects.equals, so a null matches only another null.
			return Objects.equals(this.displayName, ((Policy) obj).displayName) && Objects.equals(this.idCards, ((Policy) obj).idCards) && this.isVehicular == ((Policy) obj).isVehicular
					&& this.policyLineOfBusiness == ((Policy) obj).policyLineOfBusiness && Objects.equals(this.policyNumber, ((Policy) obj).policyNumber) && this.policyType == ((Policy) obj).policyType &&
					Objects.equals(this.viewDocumentsURL, ((Policy) obj).viewDocumentsURL) && Objects.equals(this.policyOverviewURL, ((Policy) obj).policyOverviewURL);
		}

		@Override
		public int hashCode() {
			String displayName = this.displayName;
			// Each step adds one field's hash (0 for null) and multiplies by 31, in the same field
			// order as equals. The last field is added without the trailing multiply.
			int displayNameHash = (displayName == null ? 0 : displayName.hashCode()) * 31;
			int idCardsHash = this.idCards.hashCode();
			int result = (displayNameHash + idCardsHash) * 31;
			boolean vehicular = isVehicular;
			// Turns the boolean into 1 or 0. Trace: true leaves flag true and vehicularHash at 1.
			// False sets flag to false, and the second branch then sets vehicularHash to 0.
			boolean flag = true;
			int vehicularHash = 1;
			if (!vehicular) {
				flag = vehicular;
			}

			if (!flag) {
				vehicularHash = (flag) ? 1 : 0;
			}

			// Example: a null displayName and no ID cards (list hash 1) give (0 + 1) * 31 = 31
			// before this line; a vehicular policy then gives (31 + 1) * 31 = 992.
			result = (result + vehicularHash) * 31;
			PolicyLineOfBusiness policyLineOfBusiness = this.policyLineOfBusiness;
			result = (result + (policyLineOfBusiness == null ? 0 : policyLineOfBusiness.hashCode())) * 31;
			String policyNumber = this.policyNumber;
			result = (result + (policyNumber == null ? 0 : policyNumber.hashCode())) * 31;
			PolicyType policyType = this.policyType;
			result = (result + (policyType == null ? 0 : policyType.hashCode())) * 31;
			// Both URL fields are hashed without a null check, so the constructor must receive
			// non-null values for them, as annotated.
			result = (result + this.viewDocumentsURL.hashCode()) * 31;
			return result + this.policyOverviewURL.hashCode();
		}

		@NotNull
		@Override
		public String toString() {
			return "Policy(displayName=" + this.displayName + ", idCards=" + this.idCards + ", isVehicular=" + this.isVehicular + ", policyLineOfBusiness=" + this.policyLineOfBusiness + ", policyNumber=" + this.policyNumber + ", policyType=" + this.policyType + ", viewDocumentsURL=" + this.viewDocumentsURL + ", policyOverviewURL=" + this.policyOverviewURL + ')';
		}
	}

	/**
	 * One ID card. Every field may be null except shouldDisplayDownloadBtn, a primitive, and
	 * uniqueId, which hashCode dereferences directly.
	 */
	public static final class IdCard {

		@Nullable
		public final String adotCode;

		@Nullable
		public final CardType cardType;

		/**
		 * Both driver lists are nullable, unlike Policy.idCards. A null list and an empty list are
		 * not equal under Objects.equals, and they hash differently (0 versus 1).
		 */
		@Nullable
		public final List<String> excludedDrivers;

		@Nullable
		public final InsuredVehicle insuredVehicle;

		@Nullable
		public final IssuingCompany issuingCompany;

		@Nullable
		public final MetaData metaData;

		@Nullable
		public final NamedInsureds namedInsureds;

		@Nullable
		public final String pdfIdCardContents;

		/**
		 * Both dates are kept as the strings received. Nothing here parses them or checks their
		 * format or order.
		 */
		@Nullable
		public final String policyEffectiveDate;

		@Nullable
		public final String policyExpirationDate;

		@Nullable
		public final String policyNumber;

		@Nullable
		public final List<String> ratedDrivers;

		public final boolean shouldDisplayDownloadBtn;

		/**
		 * Must not be null: hashCode calls uniqueId.hashCode() without a check.
		 */
		@NotNull
		public final String uniqueId;

		public IdCard(@Nullable String adotCode, @Nullable CardType cardType,
									@Nullable List<String> excludedDrivers, @Nullable InsuredVehicle insuredVehicle,
									@Nullable IssuingCompany issuingCompany, @Nullable MetaData metaData,
									@Nullable NamedInsureds namedInsureds, @Nullable String pdfIdCardContents,
									@Nullable String policyEffectiveDate, @Nullable String policyExpirationDate,
									@Nullable String policyNumber, @Nullable List<String> ratedDrivers,
									boolean shouldDisplayDownloadBtn, @NotNull String uniqueId) {
			this.adotCode = adotCode;
			this.cardType = cardType;
			this.excludedDrivers = excludedDrivers;
			this.insuredVehicle = insuredVehicle;
			this.issuingCompany = issuingCompany;
			this.metaData = metaData;
			this.namedInsureds = namedInsureds;
			this.pdfIdCardContents = pdfIdCardContents;
			this.policyEffectiveDate = policyEffectiveDate;
			this.policyExpirationDate = policyExpirationDate;
			this.policyNumber = policyNumber;
			this.ratedDrivers = ratedDrivers;
			this.shouldDisplayDownloadBtn = shouldDisplayDownloadBtn;
			this.uniqueId = uniqueId;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.IdCard)) {
				return false;
			}

			// Compares all fourteen fields, cardType by reference. Lists and nested objects use
			// their own value-based equals, so two cards built from separate but equal nested
			// objects are equal.
			return Objects.equals(this.adotCode, ((IdCard) obj).adotCode) && this.cardType == ((IdCard) obj).cardType && Objects.equals(this.excludedDrivers, ((IdCard) obj).excludedDrivers) &&
					Objects.equals(this.insuredVehicle, ((IdCard) obj).insuredVehicle) && Objects.equals(this.issuingCompany, ((IdCard) obj).issuingCompany) && Objects.equals(this.metaData, ((IdCard) obj).metaData) && Objects.equals(this.namedInsureds, ((IdCard) obj).namedInsureds) &&
					Objects.equals(this.pdfIdCardContents, ((IdCard) obj).pdfIdCardContents) && Objects.equals(this.policyEffectiveDate, ((IdCard) obj).policyEffectiveDate) && Objects.equals(this.policyExpirationDate, ((IdCard) obj).policyExpirationDate) && Objects.equals(this.policyNumber, ((IdCard) obj).policyNumber) && Objects.equals(this.ratedDrivers, ((IdCard) obj).ratedDrivers) && this.shouldDisplayDownloadBtn == ((IdCard) obj).shouldDisplayDownloadBtn &&
					Objects.equals(this.uniqueId, ((IdCard) obj).uniqueId);
		}

		@Override
		public int hashCode() {
			String adotCode = this.adotCode;
			// Same 31-based folding as Policy.hashCode: each nullable field adds 0 when null, and
			// the local text is reused for the four string fields in turn.
			int result = (adotCode == null ? 0 : adotCode.hashCode()) * 31;
			CardType cardType = this.cardType;
			result = (result + (cardType == null ? 0 : cardType.hashCode())) * 31;
			List<String> excludedDrivers = this.excludedDrivers;
			result = (result + (excludedDrivers == null ? 0 : excludedDrivers.hashCode())) * 31;
			InsuredVehicle insuredVehicle = this.insuredVehicle;
			result = (result + (insuredVehicle == null ? 0 : insuredVehicle.hashCode())) * 31;
			IssuingCompany issuingCompany = this.issuingCompany;
			result = (result + (issuingCompany == null ? 0 : issuingCompany.hashCode())) * 31;
			MetaData metaData = this.metaData;
			result = (result + (metaData == null ? 0 : metaData.hashCode())) * 31;
			NamedInsureds namedInsureds = this.namedInsureds;
			result = (result + (namedInsureds == null ? 0 : namedInsureds.hashCode())) * 31;
			String text = this.pdfIdCardContents;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.policyEffectiveDate;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.policyExpirationDate;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.policyNumber;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			List<String> ratedDrivers = this.ratedDrivers;
			result = (result + (ratedDrivers == null ? 0 : ratedDrivers.hashCode())) * 31;
			boolean displayDownloadBtn = this.shouldDisplayDownloadBtn;
			// Same 1-or-0 mapping as in Policy.hashCode. True keeps downloadBtnHash at 1; false
			// drives it to 0 through the second branch.
			boolean flag = true;
			int downloadBtnHash = 1;
			if (!displayDownloadBtn) {
				flag = displayDownloadBtn;
			}

			if (!flag) {
				downloadBtnHash = (flag) ? 1 : 0;
			}

			// uniqueId is added last without a trailing multiply. Example: a card whose other
			// fields are all null and whose flag is false stays at 0 through every step, so its
			// hash equals uniqueId.hashCode().
			return (result + downloadBtnHash) * 31 + this.uniqueId.hashCode();
		}

		@NotNull
		@Override
		public String toString() {
			return "IdCard(adotCode=" + this.adotCode + ", cardType=" + this.cardType + ", excludedDrivers=" + this.excludedDrivers + ", insuredVehicle=" + this.insuredVehicle + ", issuingCompany=" + this.issuingCompany + ", metaData=" + this.metaData + ", namedInsureds=" + this.namedInsureds + ", pdfIdCardContents=" + this.pdfIdCardContents + ", policyEffectiveDate=" + this.policyEffectiveDate + ", policyExpirationDate=" + this.policyExpirationDate + ", policyNumber=" + this.policyNumber + ", ratedDrivers=" + this.ratedDrivers + ", shouldDisplayDownloadBtn=" + this.shouldDisplayDownloadBtn + ", uniqueId=" + this.uniqueId + ')';
		}
	}

	/**
	 * Vehicle details on a card. year is a string, so it compares and hashes as text, and idType
	 * is compared by reference in equals.
	 */
	public static final class InsuredVehicle {

		@Nullable
		public final String idNumber;

		@Nullable
		public final IdType idType;

		@Nullable
		public final String make;

		@Nullable
		public final String model;

		@Nullable
		public final String year;

		public InsuredVehicle(@Nullable String idNumber, @Nullable IdType idType, @Nullable String make,
													@Nullable String model, @Nullable String year) {
			this.idNumber = idNumber;
			this.idType = idType;
			this.make = make;
			this.model = model;
			this.year = year;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.InsuredVehicle)) {
				return false;
			}

			return Objects.equals(this.idNumber, ((InsuredVehicle) obj).idNumber) && this.idType == ((InsuredVehicle) obj).idType && Objects.equals(this.make, ((InsuredVehicle) obj).make) &&
					Objects.equals(this.model, ((InsuredVehicle) obj).model) && Objects.equals(this.year, ((InsuredVehicle) obj).year);
		}

		@Override
		public int hashCode() {
			// Example: with only year set to "A" (hash 65), every earlier step stays 0, so the
			// result is 65.
			String text = this.idNumber;
			int result = (text == null ? 0 : text.hashCode()) * 31;
			IdType idType = this.idType;
			result = (result + (idType == null ? 0 : idType.hashCode())) * 31;
			text = this.make;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.model;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.year;
			return result + (text == null ? 0 : text.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			return "InsuredVehicle(idNumber=" + this.idNumber + ", idType=" + this.idType + ", make=" + this.make + ", model=" + this.model + ", year=" + this.year + ')';
		}
	}

	/**
	 * Issuer details with their own address class. All three fields may be null, and an all-null
	 * company hashes to 0.
	 */
	public static final class IssuingCompany {
		@Nullable
		public final IssuingCompanyAddress issuingCompanyAddress;

		@Nullable
		public final String issuingCompanyPhoneNumber;

		@Nullable
		public final String issuingCompanyName;

		public IssuingCompany(@Nullable IssuingCompanyAddress issuingCompanyAddress,
													@Nullable String issuingCompanyPhoneNumber, @Nullable String issuingCompanyName) {
			this.issuingCompanyAddress = issuingCompanyAddress;
			this.issuingCompanyPhoneNumber = issuingCompanyPhoneNumber;
			this.issuingCompanyName = issuingCompanyName;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.IssuingCompany)) {
				return false;
			}

			return Objects.equals(this.issuingCompanyAddress, ((IssuingCompany) obj).issuingCompanyAddress) && Objects.equals(this.issuingCompanyPhoneNumber, ((IssuingCompany) obj).issuingCompanyPhoneNumber) && Objects.equals(this.issuingCompanyName, ((IssuingCompany) obj).issuingCompanyName);
		}

		@Override
		public int hashCode() {
			IssuingCompanyAddress issuingCompanyAddress = this.issuingCompanyAddress;
			int result = (issuingCompanyAddress == null ? 0 : issuingCompanyAddress.hashCode()) * 31;
			String issuingCompanyPhoneNumber = this.issuingCompanyPhoneNumber;
			result = (result + (issuingCompanyPhoneNumber == null ? 0 : issuingCompanyPhoneNumber.hashCode())) * 31;
			String issuingCompanyName = this.issuingCompanyName;
			return result + (issuingCompanyName == null ? 0 : issuingCompanyName.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			return "IssuingCompany(issuingCompanyAddress=" + this.issuingCompanyAddress + ", issuingCompanyPhoneNumber=" + this.issuingCompanyPhoneNumber + ", issuingCompanyName=" + this.issuingCompanyName + ')';
		}
	}

	/**
	 * Has the same six fields as ServiceOfficeAddress and Address2, but the classes are separate.
	 * Each equals checks its own class, so instances of different classes never compare equal,
	 * even with identical fields.
	 */
	public static final class IssuingCompanyAddress {
		@Nullable
		public final String addressLine1;

		@Nullable
		public final String addressLine2;

		@Nullable
		public final String addressLine3;

		@Nullable
		public final String city;

		@Nullable
		public final String state;

		@Nullable
		public final String zipCode;

		public IssuingCompanyAddress(@Nullable String addressLine1, @Nullable String addressLine2,
																 @Nullable String addressLine3, @Nullable String city, @Nullable String state, @Nullable String zipCode) {
			this.addressLine1 = addressLine1;
			this.addressLine2 = addressLine2;
			this.addressLine3 = addressLine3;
			this.city = city;
			this.state = state;
			this.zipCode = zipCode;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.IssuingCompanyAddress)) {
				return false;
			}

			return Objects.equals(this.addressLine1, ((IssuingCompanyAddress) obj).addressLine1) &&
					Objects.equals(this.addressLine2, ((IssuingCompanyAddress) obj).addressLine2) && Objects.equals(this.addressLine3, ((IssuingCompanyAddress) obj).addressLine3)
					&& Objects.equals(this.city, ((IssuingCompanyAddress) obj).city) && Objects.equals(this.state, ((IssuingCompanyAddress) obj).state) &&
					Objects.equals(this.zipCode, ((IssuingCompanyAddress) obj).zipCode);
		}

		@Override
		public int hashCode() {
			// Six nullable fields are folded with 31, and the last one is added without a
			// multiply. An address with only zipCode set hashes to zipCode.hashCode().
			String text = this.addressLine1;
			int result = (text == null ? 0 : text.hashCode()) * 31;
			text = this.addressLine2;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.addressLine3;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.city;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.state;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.zipCode;
			return result + (text == null ? 0 : text.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			return "IssuingCompanyAddress(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", city=" + this.city + ", state=" + this.state + ", zipCode=" + this.zipCode + ')';
		}
	}

	/**
	 * Card metadata: mostly free-text strings plus a nested ServiceOfficeAddress. All nine fields
	 * may be null.
	 */
	public static final class MetaData {

		@Nullable
		public final String additionalInformation;

		@Nullable
		public final String bodilyInjuryCoverage;

		@Nullable
		public final String companyInsuranceCode;

		@Nullable
		public final String insuranceCompanyName;

		@Nullable
		public final String lawMessage;

		@Nullable
		public final String libertyMutualCompanyCode;

		@Nullable
		public final String personalInjuryAndPropertyDamageCoverage;

		@Nullable
		public final ServiceOfficeAddress serviceOfficeAddress;

		@Nullable
		public final String stateDisclosure;

		public MetaData(@Nullable String additionalInformation, @Nullable String bodilyInjuryCoverage,
										@Nullable String companyInsuranceCode, @Nullable String insuranceCompanyName,
										@Nullable String lawMessage, @Nullable String libertyMutualCompanyCode,
										@Nullable String personalInjuryAndPropertyDamageCoverage,
										@Nullable ServiceOfficeAddress serviceOfficeAddress, @Nullable String stateDisclosure) {
			this.additionalInformation = additionalInformation;
			this.bodilyInjuryCoverage = bodilyInjuryCoverage;
			this.companyInsuranceCode = companyInsuranceCode;
			this.insuranceCompanyName = insuranceCompanyName;
			this.lawMessage = lawMessage;
			this.libertyMutualCompanyCode = libertyMutualCompanyCode;
			this.personalInjuryAndPropertyDamageCoverage = personalInjuryAndPropertyDamageCoverage;
			this.serviceOfficeAddress = serviceOfficeAddress;
			this.stateDisclosure = stateDisclosure;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.MetaData)) {
				return false;
			}

			// Every field goes through Objects.equals, including the nested address, which is
			// compared by value through its own equals.
			return Objects.equals(this.additionalInformation, ((MetaData) obj).additionalInformation)
					&& Objects.equals(this.bodilyInjuryCoverage, ((MetaData) obj).bodilyInjuryCoverage)
					&& Objects.equals(this.companyInsuranceCode, ((MetaData) obj).companyInsuranceCode) && Objects.equals(this.insuranceCompanyName, ((MetaData) obj).insuranceCompanyName) &&
					Objects.equals(this.lawMessage, ((MetaData) obj).lawMessage) && Objects.equals(this.libertyMutualCompanyCode, ((MetaData) obj).libertyMutualCompanyCode) && Objects.equals(this.personalInjuryAndPropertyDamageCoverage, ((MetaData) obj).personalInjuryAndPropertyDamageCoverage) && Objects.equals(this.serviceOfficeAddress, ((MetaData) obj).serviceOfficeAddress) && Objects.equals(this.stateDisclosure, ((MetaData) obj).stateDisclosure);
		}

		@Override
		public int hashCode() {
			// text is reused for each string field. serviceOfficeAddress is folded in at its
			// position in the constructor's order, so equals and hashCode cover the same fields in
			// the same sequence.
			String text = this.additionalInformation;
			int result = (text == null ? 0 : text.hashCode()) * 31;
			text = this.bodilyInjuryCoverage;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.companyInsuranceCode;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.insuranceCompanyName;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.lawMessage;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.libertyMutualCompanyCode;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.personalInjuryAndPropertyDamageCoverage;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			ServiceOfficeAddress serviceOfficeAddress = this.serviceOfficeAddress;
			result = (result + (serviceOfficeAddress == null ? 0 : serviceOfficeAddress.hashCode())) * 31;
			text = this.stateDisclosure;
			return result + (text == null ? 0 : text.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			return "MetaData(additionalInformation=" + this.additionalInformation + ", bodilyInjuryCoverage=" + this.bodilyInjuryCoverage + ", companyInsuranceCode=" + this.companyInsuranceCode + ", insuranceCompanyName=" + this.insuranceCompanyName + ", lawMessage=" + this.lawMessage + ", libertyMutualCompanyCode=" + this.libertyMutualCompanyCode + ", personalInjuryAndPropertyDamageCoverage=" + this.personalInjuryAndPropertyDamageCoverage + ", serviceOfficeAddress=" + this.serviceOfficeAddress + ", stateDisclosure=" + this.stateDisclosure + ')';
		}
	}

	/**
	 * Service office location inside MetaData. Because every field is compared null-safely, two
	 * all-null addresses are equal and both hash to 0.
	 */
	public static final class ServiceOfficeAddress {
		@Nullable
		public final String addressLine1;

		@Nullable
		public final String addressLine2;

		@Nullable
		public final String addressLine3;

		@Nullable
		public final String city;

		@Nullable
		public final String state;

		@Nullable
		public final String zipCode;

		public ServiceOfficeAddress(@Nullable String addressLine1, @Nullable String addressLine2,
																@Nullable String addressLine3, @Nullable String city, @Nullable String state, @Nullable String zipCode) {
			this.addressLine1 = addressLine1;
			this.addressLine2 = addressLine2;
			this.addressLine3 = addressLine3;
			this.city = city;
			this.state = state;
			this.zipCode = zipCode;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.ServiceOfficeAddress)) {
				return false;
			}

			return Objects.equals(this.addressLine1, ((ServiceOfficeAddress) obj).addressLine1) && Objects.equals(this.addressLine2, ((ServiceOfficeAddress) obj).addressLine2) && Objects.equals(this.addressLine3, ((ServiceOfficeAddress) obj).addressLine3) && Objects.equals(this.city, ((ServiceOfficeAddress) obj).city) && Objects.equals(this.state, ((ServiceOfficeAddress) obj).state) && Objects.equals(this.zipCode, ((ServiceOfficeAddress) obj).zipCode);
		}

		@Override
		public int hashCode() {
			String text = this.addressLine1;
			int result = (text == null ? 0 : text.hashCode()) * 31;
			text = this.addressLine2;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.addressLine3;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.city;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.state;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.zipCode;
			return result + (text == null ? 0 : text.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			return "ServiceOfficeAddress(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", city=" + this.city + ", state=" + this.state + ", zipCode=" + this.zipCode + ')';
		}
	}

	/**
	 * Holds one Address2 and a nullable list of names. Each card carries a single object of this
	 * type, not a list of them.
	 */
	public static final class NamedInsureds {
		@Nullable
		public final Address2 address;

		@Nullable
		public final List<String> fullName;

		public NamedInsureds(@Nullable Address2 address, @Nullable List<String> fullName) {
			this.address = address;
			this.fullName = fullName;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.NamedInsureds)) {
				return false;
			}

			// Name lists compare element by element and in order, so the same names in a different
			// order make two objects unequal.
			return Objects.equals(this.address, ((NamedInsureds) obj).address) && Objects.equals(this.fullName, ((NamedInsureds) obj).fullName);
		}

		@Override
		public int hashCode() {
			Address2 address = this.address;
			// Example: no address and an empty name list give 0 * 31 + 1 = 1, while a null name
			// list gives 0.
			int result = (address == null ? 0 : address.hashCode()) * 31;
			List<String> fullName = this.fullName;
			return result + (fullName == null ? 0 : fullName.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			return "NamedInsureds(address=" + this.address + ", fullName=" + this.fullName + ')';
		}
	}

	/**
	 * Address of the named insureds.
	 */
	public static final class Address2 {
		@Nullable
		public final String addressLine1;

		@Nullable
		public final String addressLine2;

		@Nullable
		public final String addressLine3;

		@Nullable
		public final String city;

		@Nullable
		public final String state;

		@Nullable
		public final String zipCode;

		/**
		 * Fields are stored as given. Every one is nullable, and none is trimmed or checked.
		 */
		public Address2(@Nullable String addressLine1, @Nullable String addressLine2,
										@Nullable String addressLine3, @Nullable String city, @Nullable String state, @Nullable String zipCode) {
			this.addressLine1 = addressLine1;
			this.addressLine2 = addressLine2;
			this.addressLine3 = addressLine3;
			this.city = city;
			this.state = state;
			this.zipCode = zipCode;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof PoliciesSummaryQuery.Address2)) {
				return false;
			}

			return Objects.equals(this.addressLine1, ((Address2) obj).addressLine1) && Objects.equals(this.addressLine2, ((Address2) obj).addressLine2) && Objects.equals(this.addressLine3, ((Address2) obj).addressLine3) && Objects.equals(this.city, ((Address2) obj).city) && Objects.equals(this.state, ((Address2) obj).state) && Objects.equals(this.zipCode, ((Address2) obj).zipCode);
		}

		@Override
		public int hashCode() {
			// With all six fields null, every step yields 0, so an empty Address2 hashes to 0 and
			// equals any other empty Address2.
			String text = this.addressLine1;
			int result = (text == null ? 0 : text.hashCode()) * 31;
			text = this.addressLine2;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.addressLine3;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.city;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.state;
			result = (result + (text == null ? 0 : text.hashCode())) * 31;
			text = this.zipCode;
			return result + (text == null ? 0 : text.hashCode());
		}

		@NotNull
		@Override
		public String toString() {
			// The printed label is Address rather than the class name, so log output for this
			// class reads Address(...).
			return "Address(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", city=" + this.city + ", state=" + this.state + ", zipCode=" + this.zipCode + ')';
		}
	}
}
