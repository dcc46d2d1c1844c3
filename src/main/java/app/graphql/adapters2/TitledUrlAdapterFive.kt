package app.graphql.adapters2

import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget
import i4.a_2
import i4.c_2
import i4.m_2
import m4.e_2
import m4.f_2
import app.graphql.queries.ResourceSummaryQuery

/**
 * Reads one ResourceSummaryQuery.Action object; title, analyticsElementId and targetedURL are all
 * required.
 */
object TitledUrlAdapterFive : a_2<ResourceSummaryQuery.Action> {

    /**
     * Branch numbers 0, 1 and 2 in f follow this order, so reordering the list means reordering
     * the branches.
     */
    val FIELD_NAMES:List<String> = qh.e_2.r(arrayOf("title","analyticsElementId","targetedURL"))

    override fun f(reader: e_2, customScalarAdapters: m_2): ResourceSummaryQuery.Action {
        var title:String?=null
        var analyticsElementId:String?=null

        var child:TargetedUrls?=null
        loop@while(true) {
            when (reader.d0(FIELD_NAMES)) {
                0 -> {
                    title = c_2.a.f(reader,customScalarAdapters)
                }
                1 -> {
                    analyticsElementId = c_2.a.f(reader,customScalarAdapters)
                }
                2 -> {
                    // targetedURL arrives as a map of pattern and target name; unknown targets fall back to EXTERNAL
                    val map = c_2.e.f(reader,customScalarAdapters) as Map<String,Any?>
                    val pattern = map["pattern"] as String
                    // A null or non-string "target" throws on the cast instead of reaching the
                    // EXTERNAL fallback, and the same goes for "pattern".
                    val target = URLTarget.values().find { it.name == map["target"] as String } ?: URLTarget.EXTERNAL
                    child = TargetedUrls(pattern, target)
                }
                else->{break@loop}
            }
        }
        // Any field absent from the object leaves its variable null, and the !! throws. If a field
        // repeats, its last value wins.
        return ResourceSummaryQuery.Action(
            title = title!!,
            analyticsElementId = analyticsElementId!!,
            targetedURL = child!!,
        )
    }

    override fun e(writer: f_2, customScalarAdapters: m_2, value: ResourceSummaryQuery.Action) {
        writer.name("title")
        c_2.a.e(writer,customScalarAdapters,value.title)
        writer.name("analyticsElementId")
        c_2.a.e(writer,customScalarAdapters,value.analyticsElementId)
        writer.name("targetedURL")
        // Always throws after writing the first two fields, so no object is ever fully written.
        throw mi.i_2("We don't use this scalar as an input so this method is not needed")
    }

}
