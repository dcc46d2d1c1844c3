/*
 * Groups PolicyType values into fewer categories, each with an icon drawable. Types not listed
 * below, including new ones, fall back to OTHER.
 */
package app.policy.list

import androidx.annotation.DrawableRes
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.type.PolicyType

enum class PolicyCategory(@DrawableRes val resourceId: Int) {
    AUTO(R.drawable.home_auto_icon),
    /**
     * CONDO uses the same icon as HOMEOWNER, so both show the same picture but remain separate
     * categories.
     */
    CONDO(R.drawable.home_home_icon),
    EARTHQUAKE(R.drawable.home_earthquake_icon),
    FIRE(R.drawable.home_fire_icon),
    FLOOD(R.drawable.home_flood_icon),
    HOMEOWNER(R.drawable.home_home_icon),
    WATERCRAFT(R.drawable.home_watercraft_icon),
    LANDLORD(R.drawable.home_landlord_icon),
    LIFE(R.drawable.home_life_icon),
    MOTORCYCLE(R.drawable.home_motorcycle_icon),
    UMBRELLA(R.drawable.home_umbrella_icon),
    RENTER(R.drawable.home_renters_icon),
    RV(R.drawable.home_rv_icon),
    OTHER(R.drawable.all_documents_icon);

    companion object {
        fun fromPolicyType(policyType: PolicyType): PolicyCategory = when (policyType) {
            PolicyType.AUTO -> AUTO
            PolicyType.CONDO -> CONDO
            PolicyType.EARTHQUAKE -> EARTHQUAKE
            // For example, DWELLING_FIRE maps to FIRE and shows home_fire_icon.
            PolicyType.FIRE,
            PolicyType.DWELLING_FIRE -> FIRE
            PolicyType.FLOOD -> FLOOD
            PolicyType.HOMEOWNER -> HOMEOWNER
            // INLAND_MARINE is grouped with the boat types and shows the watercraft icon.
            PolicyType.INLAND_MARINE,
            PolicyType.BOAT,
            PolicyType.YACHT -> WATERCRAFT
            PolicyType.LANDLORD -> LANDLORD
            PolicyType.LIFE -> LIFE
            PolicyType.MOTORCYCLE -> MOTORCYCLE
            // PCP shares the UMBRELLA category and icon.
            PolicyType.PCP, PolicyType.UMBRELLA -> UMBRELLA
            PolicyType.RENTER -> RENTER
            PolicyType.RV,
            PolicyType.REC_VEHICLE -> RV
            else -> OTHER
        }
    }
}
