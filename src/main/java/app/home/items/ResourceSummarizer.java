package app.home.items;

import app.command.CommandLiveEvent;

import app.command.SimpleCommand;

import app.remoteconfig.model.ResourceItem;

import coroutines.Continuation;

import java.util.List;

/**
 * Suspending contract: returns either the result or a suspension marker, resuming through the
 * continuation.
 */
public interface ResourceSummarizer {
   Object summarize(List<? extends ResourceItem> items, CommandLiveEvent<SimpleCommand> navigator, Continuation<? super ResourceSummaryItems> continuation);
}
