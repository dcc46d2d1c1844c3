/*
 * Wraps another EventPersist so that class names inside event messages are rewritten through a
 * name map before the messages are stored. The constructor queues a task that fills classMappings
 * from a bundled text resource. write queues one task per message on the same single-thread
 * executor, so each rewrite runs after the map load has finished and sees its entries. Each
 * message task rebuilds the click, fragment, text-change or page sub-message of an event and hands
 * the result to delegate. close stops the executor, waits for the queued work, then closes
 * delegate.
 */
package app.heap.tracking;

import analytics.EventPersist;
import analytics.HeapThreadFactory;

import android.util.Log;

import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;
import com.heapanalytics.android.internal.EventProtos$Event;
import com.heapanalytics.android.internal.EventProtos$FragmentInfo;
import com.heapanalytics.android.internal.EventProtos$Message;
import com.heapanalytics.android.internal.EventProtos$PageInfo;
import com.heapanalytics.android.internal.EventProtos$ViewInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A custom {@link EventPersist} implementation that wraps another {@link
 * EventPersist} implementation and adds deobfuscation to the middle.
 */
public class DeobfuscatingPersist implements EventPersist {
    /**
     * Within this class it is filled by the load task and read by message tasks, both running on
     * the executor's single thread, so the plain HashMap is used without locking; keys are
     * right-hand names and values are left-hand names.
     */
    public Map<String, String> classMappings = new HashMap();
    public final com.heapanalytics.android.internal.r_2 deobfuscator = new com.heapanalytics.android.internal.r_2();
    /**
     * One worker thread runs tasks in submission order, so messages reach delegate in the order
     * write was called.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new HeapThreadFactory());
    public final EventPersist delegate;

    public DeobfuscatingPersist(EventPersist eventPersist) {
        this.delegate = eventPersist;
        this.executor.execute(new Runnable() {
            public void run() {
                try {
                    // A missing resource only logs a warning; the map stays empty and messages are
                    // still rewritten and passed on using that empty map.
                    InputStream resourceAsStream = getClass().getResourceAsStream("/com/heapanalytics/android/internal/heap_class_mappings.txt");
                    if (resourceAsStream == null) {
                        Log.w("HeapDeobfuscatingPersist", "Class mapping file not found. Obfuscated Java classes will not be deobfuscated.");
                    } else {
                        InputStreamReader inputStreamReader = new InputStreamReader(resourceAsStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        try {
                            // Drop each line's last character and map the right-hand name back to the left-hand one.
                            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                                // Blank lines are skipped, so the substring below never receives
                                // an empty string.
                                if (readLine.length() > 0) {
                                    // For example, "com.example.Foo -> a:" loses its final ':' and
                                    // splits into "com.example.Foo " and " a". After trimming, the
                                    // entry stored has key a and value com.example.Foo.
                                    String[] split = readLine.substring(0, readLine.length() - 1).split("->");
                                    DeobfuscatingPersist.this.classMappings.put(split[1].trim(), split[0].trim());
                                }
                            }
                            bufferedReader.close();
                            inputStreamReader.close();
                        } catch (Throwable error) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            try {
                                inputStreamReader.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                    }
                } catch (IOException e) {
                    Log.e("HeapDeobfuscatingPersist", "error generating class map: ", e);
                    // After this shutdown, write sees isShutdown and queues nothing, so messages
                    // written later are not passed to delegate.
                    DeobfuscatingPersist.this.executor.shutdown();
                }
            }
        });
    }

    @Override
    public void write(final EventProtos$Message message) {
        // close shuts the executor down while holding this same lock, so a close cannot slip
        // between the isShutdown check and execute, which would reject the task.
        synchronized (this.executor) {
            if (!this.executor.isShutdown()) {
                this.executor.execute(new Runnable() {
                    public void run() {
                        com.heapanalytics.android.internal.r_2 deobfuscator = DeobfuscatingPersist.this.deobfuscator;
                        GeneratedMessageLite messageLite = message;
                        Map<String, String> classMappings = DeobfuscatingPersist.this.classMappings;
                        EventProtos$Message.a_2 messageBuilder = (EventProtos$Message.a_2) messageLite.c();
                        // Only event messages are rewritten; everything else is passed on as is.
                        if (messageBuilder.b.O() == EventProtos$Message.b_2.EVENT) {
                            com.heapanalytics.android.internal.j_2 eventDeobfuscator = deobfuscator.a;
                            GeneratedMessageLite eventLite = messageBuilder.q();
                            EventProtos$Event.b_2 eventBuilder = (EventProtos$Event.b_2) eventLite.c();
                            // Four event kinds have their sub-message rewritten; any other kind
                            // goes straight to the fragment list after the switch.
                            switch (eventBuilder.b.P()) {
                                case CLICK: {
                                    // Here the click builder itself is handed to eventBuilder.q.
                                    // The other cases instead build their sub-message and set it
                                    // through an EventProtos$Event static method.
                                    EventProtos$Event.Click.a_2 clickBuilder = eventBuilder.b.L().c();
                                    EventProtos$ViewInfo viewInfo = eventDeobfuscator.c.a(clickBuilder.b.E(), classMappings);
                                    clickBuilder.n();
                                    EventProtos$Event.Click.B(clickBuilder.b, viewInfo);
                                    eventBuilder.q(clickBuilder);
                                    break;
                                }
                                case FRAGMENT_TRANSITION: {
                                    GeneratedMessageLite.Builder transitionBuilder = (EventProtos$Event.FragmentTransition.a_2) eventBuilder.b.O().c();
                                    // Both fragment lists are rewritten in place, one index at a
                                    // time, so order is kept. For example, three entries give
                                    // replacements at 0, 1 and 2, and the loop bound is read again
                                    // from the builder on each pass.
                                    for (int index = 0; index < ((EventProtos$Event.FragmentTransition) transitionBuilder.b).G(); index++) {
                                        EventProtos$FragmentInfo info = ((EventProtos$Event.FragmentTransition) transitionBuilder.b).F(index);
                                        EventProtos$FragmentInfo deobfuscatedInfo = eventDeobfuscator.a.a(info, classMappings);
                                        transitionBuilder.n();
                                        EventProtos$Event.FragmentTransition.B((EventProtos$Event.FragmentTransition) transitionBuilder.b,
                                                index, deobfuscatedInfo);
                                    }
                                    for (int index = 0; index < ((EventProtos$Event.FragmentTransition) transitionBuilder.b).J(); index++) {
                                        EventProtos$FragmentInfo info = ((EventProtos$Event.FragmentTransition) transitionBuilder.b).I(index);
                                        EventProtos$FragmentInfo deobfuscatedInfo = eventDeobfuscator.a.a(info, classMappings);
                                        transitionBuilder.n();
                                        EventProtos$Event.FragmentTransition.D((EventProtos$Event.FragmentTransition) transitionBuilder.b,
                                                index, deobfuscatedInfo);
                                    }
                                    // The rebuilt transition must be set back on eventBuilder, and
                                    // the event must later be set on messageBuilder. Leaving out
                                    // either set would drop the rewritten infos from what delegate
                                    // receives.
                                    eventBuilder.n();
                                    EventProtos$Event.D(eventBuilder.b, (EventProtos$Event.FragmentTransition) transitionBuilder.l());
                                    break;
                                }
                                case TEXT_CHANGE: {
                                    GeneratedMessageLite.Builder textChangeBuilder = (EventProtos$Event.TextChange.a_2) eventBuilder.b.R().c();
                                    EventProtos$ViewInfo viewInfo = eventDeobfuscator.c.a(((EventProtos$Event.TextChange) textChangeBuilder.b).D(), classMappings);
                                    textChangeBuilder.n();
                                    EventProtos$Event.TextChange.B((EventProtos$Event.TextChange) textChangeBuilder.b, viewInfo);
                                    eventBuilder.n();
                                    EventProtos$Event.E(eventBuilder.b, (EventProtos$Event.TextChange) textChangeBuilder.l());
                                    break;
                                }
                                case PAGE_TRANSITION: {
                                    GeneratedMessageLite.Builder pageBuilder = (EventProtos$Event.PageTransition.a_2) eventBuilder.b.Q().c();
                                    // The two page infos and the view info are rewritten in turn,
                                    // and each is read from pageBuilder only after the previous
                                    // one has been stored there.
                                    EventProtos$PageInfo firstPage = eventDeobfuscator.b.a(((EventProtos$Event.PageTransition) pageBuilder.b).H(), classMappings);
                                    pageBuilder.n();
                                    EventProtos$Event.PageTransition.B((EventProtos$Event.PageTransition) pageBuilder.b, firstPage);
                                    EventProtos$PageInfo secondPage = eventDeobfuscator.b.a(((EventProtos$Event.PageTransition) pageBuilder.b).I(), classMappings);
                                    pageBuilder.n();
                                    EventProtos$Event.PageTransition.C((EventProtos$Event.PageTransition) pageBuilder.b, secondPage);
                                    EventProtos$ViewInfo viewInfo = eventDeobfuscator.c.a(((EventProtos$Event.PageTransition) pageBuilder.b).F(), classMappings);
                                    pageBuilder.n();
                                    EventProtos$Event.PageTransition.D((EventProtos$Event.PageTransition) pageBuilder.b, viewInfo);
                                    eventBuilder.n();
                                    EventProtos$Event.F(eventBuilder.b, (EventProtos$Event.PageTransition) pageBuilder.l());
                                    break;
                                }
                                default:
                                    break;
                            }
                            // This loop runs for every event kind, including those that fall to
                            // default, and rewrites the event's own fragment infos at their
                            // indexes.
                            for (int i = 0; i < eventBuilder.b.T(); i++) {
                                EventProtos$FragmentInfo info = eventBuilder.b.S(i);
                                EventProtos$FragmentInfo deobfuscatedInfo = eventDeobfuscator.a.a(info, classMappings);
                                eventBuilder.n();
                                EventProtos$Event.J(eventBuilder.b, i, deobfuscatedInfo);
                            }
                            EventProtos$Event event = eventBuilder.l();
                            messageBuilder.n();
                            EventProtos$Message.K(messageBuilder.b, event);
                        }
                        EventProtos$Message deobfuscated = messageBuilder.l();
                        // Runs on the executor thread, so delegate.write is called from that
                        // thread rather than from the thread that called write.
                        DeobfuscatingPersist.this.delegate.write(deobfuscated);
                    }
                });
            }
        }
    }

    @Override
    public synchronized void close(boolean z) {
        Log.d("HeapDeobfuscatingPersist", "Flushing events to storage and closing.");
        synchronized (this.executor) {
            this.executor.shutdown();
        }
        try {
            // Waits up to 100000 seconds, about 27.8 hours, for the queued load and message tasks,
            // so delegate is normally closed only after it has received them.
            this.executor.awaitTermination(100000, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, but delegate is still closed below, possibly while
            // messages remain queued.
            Log.d("HeapDeobfuscatingPersist", "Executor interrupted prior to termination: " + e);
        }
        this.delegate.close(z);
        Log.d("HeapDeobfuscatingPersist", "Finished closing.");
    }
}
