package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridetia.tripdetails.TripDetailSummary
import app.bridetia.tripdetails.TripDetailsViewModel
import app.resources.ResourceProvider
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import sections.TripDetailsSection

/**
 * The trip details screen's list (RTTripDetailsFragment): one row per section the view model
 * added, in its order. The trip's score, late-night driving, the summary (distance, duration,
 * hard braking and rapid acceleration, once loaded) and the unconfirmed trip's role and note.
 */
class TripDetailsAdapter(private val resources: ResourceProvider) :
    RecyclerView.Adapter<TripDetailsAdapter.SectionHolder>() {

    private var viewModel: TripDetailsViewModel? = null

    /** The trip's summary, once its data is loaded. */
    var summary: TripDetailSummary? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Shows the sections, score and role of [model]. */
    fun show(model: TripDetailsViewModel) {
        viewModel = model
        notifyDataSetChanged()
    }

    private val sections: List<TripDetailsSection> get() = viewModel?.sections.orEmpty()

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_rt_trip_details_section, parent, false)
    )

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val model = viewModel ?: return
        val summary = summary
        val (title, text) = when (sections[position]) {
            TripDetailsSection.PERFORMANCE_DETAIL ->
                resources.getString(R.string.rt_trip_details_trip_score) to model.scoreText
            TripDetailsSection.LATE_NIGHT_DRIVING ->
                resources.getString(R.string.rt_trip_details_late_night_title) to
                    resources.getString(R.string.rt_trip_details_late_night_text)
            TripDetailsSection.PERFORMANCE_SUMMARY ->
                resources.getString(R.string.rt_trip_details_summary_title) to (summary?.let {
                    listOfNotNull(it.tripDistance, it.tripDuration, it.hardBrakingDescriptionText, it.rapidAccelerationDescriptionText)
                        .filter { line -> line.isNotEmpty() }.joinToString("\n")
                } ?: resources.getString(R.string.rt_trip_details_loading))
            TripDetailsSection.UNCONFIRMED_TRIPS_SUMMARY ->
                resources.getString(R.string.rt_trip_details_unconfirmed_title) to
                    model.roleText + "\n" + resources.getString(R.string.rt_trip_details_unconfirmed_text)
        }
        holder.title.text = title
        holder.text.text = text
    }

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tripDetailsSectionTitle)
        val text: TextView = view.findViewById(R.id.tripDetailsSectionText)
    }
}
