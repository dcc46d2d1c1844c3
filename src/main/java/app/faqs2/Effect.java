package app.faqs2;

import app.content.FaqQuery;

import app.graphql.type.PerfScoreGroup;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Holds FAQ state and handles a score group change as a suspending call.
 */
public interface Effect {

    FaqQuery.Faqs getState();

    Object handle(final PerfScoreGroup perfScoreGroup, Continuation<? super Unit> continuation);

}
