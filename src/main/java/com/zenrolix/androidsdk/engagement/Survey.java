/*
 * Models a survey as Serializable and Parcelable data. A survey holds its ids, texts, type and
 * questions; each question holds its type, position, required flag and options; and Answer pairs a
 * question id with a response. The Answer factories wrap the response in SurveyAnswer, whose type
 * parameter follows the chosen overload: text, option position or boolean.
 */
package com.zenrolix.androidsdk.engagement;

import android.os.Parcelable;

import com.zenrolix.androidsdk.internal.Exposed;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public interface Survey extends Serializable, Parcelable {
    /**
     * getResponse is generic, so callers choose the type without a cast; asking for a type other
     * than the one stored fails with a ClassCastException at the call site.
     */
    interface Answer {
        static Answer makeAnswer(String questionId, String text) {
            return new SurveyAnswer<>(questionId, text);
        }

        static Answer makeAnswer(String questionId, int optionPosition) {
            return new SurveyAnswer<>(questionId, optionPosition);
        }

        static Answer makeAnswer(String questionId, boolean booleanAnswer) {
            return new SurveyAnswer<>(questionId, booleanAnswer);
        }

        String getQuestionId();

        <T> T getResponse();
    }

    interface Question extends Serializable, Parcelable {
        enum QuestionType {
            @SerializedName("text") TEXT,
            @SerializedName("scale") SCALE,
            @SerializedName("single_choice") SINGLE_CHOICE,
            @SerializedName("boolean") BOOLEAN,
            @Exposed UNKNOWN
        }

        interface Option extends Serializable, Parcelable {
            String getId();

            int getPosition();

            String getLabel();

            boolean isDefault();
        }

        String getId();

        String getSiteId();

        String getText();

        String getName();

        QuestionType getType();

        int getPosition();

        boolean isRequired();

        List<Option> getOptions();
    }

    enum SurveyType {
        @SerializedName("operator") OPERATOR,
        @SerializedName("visitor") VISITOR,
        @Exposed UNKNOWN
    }

    String getId();

    String getSiteId();

    String getEngagementId();

    String getTitle();

    String getDescription();

    String getName();

    SurveyType getType();

    List<Question> getQuestions();
}
