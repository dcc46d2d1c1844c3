/*
 * Turns an IdCardDetailState into table sections for an ID-card detail screen: an overview
 * section, a vehicle section and an optional coverages section. Each builder pairs labels with
 * state values, drops null or blank values, and maps the rest to TableRowItems in declaration
 * order under a localized title. The string and drawable ids are resolved through the
 * ResourceProvider. A null-argument helper builds a formatted IllegalArgumentException message
 * from a parameter number.
 */
package app.net;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.resources.ResourceProvider;
import kotlin.text.StringsKt;
import table.TableRowItem;
import table.TableSectionItem;
import app.idcard2.IdCardDetailState;

public class IdCardDetailsBuilder {

    /**
     * A null argument is reported through reportNullArgument with number 3 for a and 4 for b, and
     * that call always throws. The following throw null is therefore never reached.
     */
    public boolean isSameType(Object a, Object b) {
        if (a == null) {
            reportNullArgument(3);
            throw null;
        }
        if (b == null) {
            reportNullArgument(4);
            throw null;
        }
        return a.equals(b);
    }

    public TableSectionItem buildOverviewSection(ResourceProvider resourceProvider, IdCardDetailState state) {
        // Keys are string resource ids, and Kotlin's mapOf keeps insertion order, so the rows
        // appear in this order. If two ids collided, the later value would replace the earlier
        // one.
        Map<Integer, String> fields = MapsKt.mapOf(
            new Pair<>(Integer.valueOf(R.string.id_card_detail_insurance_company_name), state.insuranceCompanyName.value),
            new Pair<>(Integer.valueOf(R.string.id_card_detail_naic_title), state.companyInsuranceCode.value),
            new Pair<>(Integer.valueOf(R.string.id_card_detail_adot_title), state.adotCode.value),
            new Pair<>(Integer.valueOf(R.string.id_card_detail_company_code_title), state.companyCode.value),
            new Pair<>(Integer.valueOf(R.string.id_card_detail_policy_number_title), state.policyNumber.value),
            new Pair<>(Integer.valueOf(R.string.id_card_detail_policy_effective_title), state.policyEffectiveDate.value),
            new Pair<>(Integer.valueOf(R.string.id_card_detail_policy_expiration_title), state.policyExpirationDate.value)
        );
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : fields.entrySet()) {
            // Null and whitespace-only values are skipped. For example, a policy number of "   "
            // produces no row, while "0" is kept.
            if (entry.getValue() != null && !StringsKt.isBlank((CharSequence) entry.getValue())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        String title = resourceProvider.getString(R.string.id_card_detail_overview_section);
        ArrayList rows = new ArrayList(filtered.size());
        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            // The label is looked up only for the rows that survive the filter. A state with every
            // value blank yields a section that has a title and no rows.
            rows.add(new TableRowItem(resourceProvider.getString(((Number) entry.getKey()).intValue()), (CharSequence) entry.getValue(), null, false, 12));
        }
        return new TableSectionItem(title, rows);
    }

    public TableSectionItem buildVehicleSection(ResourceProvider resourceProvider, IdCardDetailState state) {
        // Unlike the overview, the keys here are already-resolved label strings, and the VIN row
        // uses the vehicle id type value itself as its label. If that value equals one of the
        // other labels, the two entries merge into one row, and a null id type gives the row a
        // null label.
        Map<String, String> fields = MapsKt.mapOf(
            new Pair<>(resourceProvider.getString(R.string.id_card_detail_year_title), state.vehicleYear.value),
            new Pair<>(resourceProvider.getString(R.string.id_card_detail_make_title), state.vehicleMake.value),
            new Pair<>(resourceProvider.getString(R.string.id_card_detail_model_title), state.vehicleModel.value),
            new Pair<>(state.vehicleIdType.value, state.vehicleVin.value)
        );
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : fields.entrySet()) {
            if (entry.getValue() != null && !StringsKt.isBlank((CharSequence) entry.getValue())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        String title = resourceProvider.getString(R.string.id_card_detail_vehicle_section);
        ArrayList rows = new ArrayList(filtered.size());
        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            rows.add(new TableRowItem((String) entry.getKey(), (CharSequence) entry.getValue(), null, false, 12));
        }
        return new TableSectionItem(title, rows);
    }

    public TableSectionItem buildCoveragesSection(ResourceProvider resourceProvider, IdCardDetailState idCardDetailState) {
        // Both coverages share the same check-icon drawable and differ only in their text.
        Iterable coverages = java.util.Arrays.asList(
            new Pair<>(Integer.valueOf(R.drawable.id_card_detail_check_icon), idCardDetailState.personalInjuryCoverage.value),
            new Pair<>(Integer.valueOf(R.drawable.id_card_detail_check_icon), idCardDetailState.bodilyInjuryCoverage.value)
        );
        ArrayList coveragesFiltered = new ArrayList();
        for (Object e : coverages) {
            if (((Pair) e).getSecond() != null && !StringsKt.isBlank((CharSequence) ((Pair) e).getSecond())) {
                coveragesFiltered.add(e);
            }
        }
        // Unlike the other two sections, this one returns null when no coverage text survives the
        // filter, so callers must handle a missing section.
        if (coveragesFiltered.isEmpty()) {
            return null;
        }
        String title = resourceProvider.getString(R.string.id_card_detail_coverages_section);
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(coveragesFiltered, 10));
        for (Pair cov : (ArrayList<Pair>) coveragesFiltered) {
            // Rows have an empty label and carry the drawable id as their icon, with the coverage
            // text as the value.
            rows.add(new TableRowItem("", (CharSequence) cov.getSecond(), (Integer) cov.getFirst(), false, 8));
        }
        return new TableSectionItem(title, rows);
    }

    /**
     * Maps a parameter number to a parameter name and a method name for the message, then always
     * throws. For example, 3 selects "a" (default) with "assertEqualTypeConstructors", and 4
     * selects "b" with the same method. Numbers with no case fall back to "a" and
     * "assertEqualTypes".
     */
    public static void reportNullArgument(int paramNumber) {
        Object[] args = new Object[3];
        switch (paramNumber) {
            case 1:
            case 4:
                args[0] = "b";
                break;
            case 5:
            case 10:
                args[0] = "subtype";
                break;
            case 6:
            case 11:
                args[0] = "supertype";
                break;
            case 8:
                args[0] = "type";
                break;
            case 9:
                args[0] = "typeProjection";
                break;
            case 2:
            case 7:
                args[0] = "typeCheckingProcedure";
                break;
            default:
                args[0] = "a";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (paramNumber) {
            case 3:
            case 4:
                args[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                args[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                args[2] = "capture";
                break;
            case 10:
            case 11:
                args[2] = "noCorrespondingSupertype";
                break;
            default:
                args[2] = "assertEqualTypes";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
    }
}
