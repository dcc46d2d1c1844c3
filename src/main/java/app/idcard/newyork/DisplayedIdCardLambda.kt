/*
 * Looks up the displayed ID card as the first card whose uniqueId matches the view model's, else
 * null, also when no list comes back.
 */
package app.idcard.newyork

import com.calnoto.consumer.data.policyinformation.PoliciesData

class DisplayedIdCardLambda(
    private val viewModel: IdCardDetailViewModel,
) {

    suspend operator fun invoke(): PoliciesData.Policy.IdCard? {
        return viewModel.policiesRepo
            .getIdCards()?.firstOrNull {
                it?.uniqueId == viewModel.uniqueId
            }
    }
}
