package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.engagement.Survey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single survey. getSurvey returns null when none was set.
 */
public class SurveyWrapper {
    @p9.b_2("survey")
    private SurveyData survey;

    public SurveyData getSurvey() {
        return this.survey;
    }

    /**
     * The raw survey fields, with no engagement id. SurveyImpl adds that field and copies these
     * values.
     */
    public static class SurveyData implements Serializable {
        @p9.b_2("description")
        public String description;
        @p9.b_2("id")
        public String id;
        @p9.b_2("name")
        public String name;
        @p9.b_2("questions")
        public List<SurveyImpl.SurveyQuestion> questions;
        @p9.b_2("site_id")
        public String siteId;
        @p9.b_2("title")
        public String title;
        @p9.b_2("type")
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

        public List<Survey.Question> getQuestions() {
            // Builds a new list each call, widened to Survey.Question. A null questions list makes
            // this throw NullPointerException.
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
