/*
 * Gson target for the survey endpoint's response: the top-level "survey" object maps to
 * SurveyData, whose public fields take the JSON names given in their annotations. EngagementApi
 * reads getSurvey and treats a null result as no survey. SurveyImpl extends SurveyData and assigns
 * these inherited fields directly.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.engagement.Survey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyWrapper {
    /**
     * Stays null when the response has no "survey" key or gives it as null.
     */
    @com.google.gson.annotations.SerializedName("survey")
    private SurveyData survey;

    public SurveyData getSurvey() {
        return this.survey;
    }

    /**
     * Fields are public so that SurveyImpl's constructors can read and assign them directly.
     */
    public static class SurveyData implements Serializable {
        @com.google.gson.annotations.SerializedName("description")
        public String description;
        @com.google.gson.annotations.SerializedName("id")
        public String id;
        @com.google.gson.annotations.SerializedName("name")
        public String name;
        @com.google.gson.annotations.SerializedName("questions")
        public List<SurveyImpl.SurveyQuestion> questions;
        @com.google.gson.annotations.SerializedName("site_id")
        public String siteId;
        @com.google.gson.annotations.SerializedName("title")
        public String title;
        @com.google.gson.annotations.SerializedName("type")
        public Survey.SurveyType type;

        public String getDescription() {
            return this.description;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Builds a new list on each call, so changes made to the returned list do not reach the
         * stored questions.
         */
        public List<Survey.Question> getQuestions() {
            return new ArrayList(this.questions);
        }

        public String getSiteId() {
            return this.siteId;
        }

        public String getTitle() {
            return this.title;
        }

        public Survey.SurveyType getType() {
            return this.type;
        }
    }
}
