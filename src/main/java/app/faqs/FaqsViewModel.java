/*
 * Holds the FAQ screen state and starts loading the FAQ content as soon as it is built. It turns
 * the loaded content into a flat list of description, section-header and expandable-question rows.
 * Back and up-button presses log close events and post NavigateBack. The items list built here is
 * shared with every ExpandItemAction it creates; each one flips rows in place and posts partial
 * updates. The toolbar header is fixed at construction.
 */
package app.faqs;

import app.menu.MenuBaseViewModel;
import app.menu.MenuItem2;

import app.payload.AbTestFeature;
import app.payload.AbTestGroup;

import app.graphql.type.PerfScoreGroup;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.faqs2.Effect;

import app.content.FaqQuery;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.tracking.CloseEvent;
import app.tracking.EventCategory;

import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;
import app.tracking2.FaqElement;

import model.groups.GroupRepository;
import model.groups.GroupTypeMapping;

import rt.graphql.PolicyDataSource;

import ui.model.Header;
import ui.model.UpButton;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;

import app.command.NavigateBack;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FaqsViewModel extends MenuBaseViewModel {

    public final AnalyticsRepository analyticsRepo;

    public final Effect faqsRepo;

    public final GroupRepository abTestingRepo;
    /**
     * Current rows on screen: an empty list at first, replaced whole by buildItems, with its
     * Expandable entries mutated in place by ExpandItemAction.
     */
    public List<? extends MenuItem2> items;

    public final ResourceProvider resourceClient2;

    public final PolicyDataSource rtGraphQLRepo;

    public final Header toolbarState;

    /**
     * Builds rows from getFaqs and stores them in items before returning. Two sections with three
     * and one questions give 1 + (1 + 3) + (1 + 1) = 7 rows, ordered description, header, its
     * questions, next header, its questions. With no content or no sections, the result is only
     * the description row.
     */
    public static final List buildItems(FaqsViewModel faqsViewModel) {
        ArrayList arrayList;
        Iterable sections;
        String str;
        FaqQuery.Faqs faqs = faqsViewModel.getFaqs();
        // A missing FAQ object or subtitle yields an empty description rather than null.
        if (faqs == null || (str = faqs.subtitle) == null) {
            str = "";
        }
        MenuItem2.Description description = new MenuItem2.Description(str);
        FaqQuery.Faqs faqs2 = faqsViewModel.getFaqs();
        if (faqs2 != null && (sections = faqs2.sections) != null) {
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
            // One header followed by its questions for every section
            for (FaqQuery.Section section : (Iterable<FaqQuery.Section>) sections) {
                String str2 = section.sectionTitle;
                MenuItem2.Header header = new MenuItem2.Header(str2);
                Iterable questions = section.questions;
                ArrayList expandableList = new ArrayList(CollectionsKt.collectionSizeOrDefault(questions, 10));
                for (FaqQuery.Question question : (Iterable<FaqQuery.Question>) questions) {
                    String questionText = question.question;
                    String answer = question.answer;
                    ExpandItemAction action = new ExpandItemAction(faqsViewModel);
                    // Every question starts collapsed and gets its own click handler bound to this
                    // view model.
                    expandableList.add(new MenuItem2.Expandable(questionText, answer, false, action));
                }
                arrayList.add(CollectionsKt.plus(CollectionsKt.listOf(header), expandableList));
            }
        } else {
            arrayList = null;
        }
        List listOf = CollectionsKt.mutableListOf(new MenuItem2[]{description});
        if (arrayList != null) {
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it4 = arrayList.iterator();
            while (it4.hasNext()) {
                CollectionsKt.addAll(listOf, (List) it4.next());
                arrayList2.add(Unit.INSTANCE);
            }
        }
        faqsViewModel.items = listOf;
        return listOf;
    }

    /**
     * Maps the trending-score A/B group to a score group. The first mapped case gives group A and
     * the second gives group B. An unresolved group (index -1) or any other case gives null.
     */
    public static final PerfScoreGroup getPerfScoreGroup(FaqsViewModel faqsViewModel) {
        Objects.requireNonNull(faqsViewModel);
        AbTestGroup.Companion companion = AbTestGroup.Companion;
        AbTestGroup trendingScoreAbTestingGroup = faqsViewModel.abTestingRepo.resolveGroup(AbTestFeature.RT_TRENDING_SCORE);
        Intrinsics.checkNotNullParameter(companion, "<this>");
        int i = trendingScoreAbTestingGroup == null ? -1 : GroupTypeMapping.$SwitchMap$app$payload$AbTestGroup[trendingScoreAbTestingGroup.ordinal()];
        if (i == 1) {
            return PerfScoreGroup.PERF_SCORE_GROUP_A;
        }
        if (i != 2) {
            return null;
        }
        return PerfScoreGroup.PERF_SCORE_GROUP_B;
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.RT_FAQ_SCREEN;
    }

    @Override
    public List<MenuItem2> getItems() {
        // Unchecked cast; callers get the same list object that buildItems stored.
        return (List<MenuItem2>) this.items;
    }

    @Override
    public Header getEventSource() {
        return this.toolbarState;
    }

    public final FaqQuery.Faqs getFaqs() {
        return this.faqsRepo.getState();
    }

    /**
     * Shared by the system back callback and the toolbar up button, so both log the same metric,
     * custom event and back-button click before NavigateBack is posted.
     */
    public final void closeFaqs() {
        this.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_FAQ_CLOSE);
        this.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_FAQ_CLOSE);
        this.analyticsRepo.trackClickEvent(FaqElement.BACK_BUTTON, AnalyticsScreen.RT_FAQ_SCREEN);
        this.commands.setValue(NavigateBack.INSTANCE);
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Drops any subscriptions added to disposables; clear leaves the container usable for later
     * additions.
     */
    public void onViewDisposed() {
        disposables.clear();
    }

    /**
     * All six collaborators must be non-null and are checked by parameter name before any field is
     * set.
     */
    public FaqsViewModel(AnalyticsRepository analyticsRepository, Effect effect, ResourceProvider resourceProvider, GroupRepository groupRepository, MainViewModel mainViewModel, PolicyDataSource policyDataSource) {
        super(resourceProvider, mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(effect, "faqsRepo");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(groupRepository, "abTestingRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(policyDataSource, "rtGraphQLRepo");
        this.analyticsRepo = analyticsRepository;
        this.faqsRepo = effect;
        this.resourceClient2 = resourceProvider;
        this.abTestingRepo = groupRepository;
        this.rtGraphQLRepo = policyDataSource;
        // The toolbar's up button closes the FAQs the same way as the back button
        final class CloseOnUp extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                FaqsViewModel.this.closeFaqs();
                return Unit.INSTANCE;
            }

            public CloseOnUp() {
                super(0);
            }
        }
        // The toolbar shows the FAQ title string and an up button wired to CloseOnUp.
        this.toolbarState = new Header(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.faqs_title, new UpButton(new CloseOnUp()), null, null, 28);
        // Set before loadFaqs so getItems returns an empty list, not null, until rows are built.
        this.items = EmptyList.INSTANCE;
        // Loading starts at construction, so a new view model fetches content without the view
        // asking.
        loadFaqs();
    }

    /**
     * Launches LoadFaqsCoroutine in the view model's scope, which cancels it when the view model
     * is cleared; each call starts a separate launch.
     */
    public final void loadFaqs() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadFaqsCoroutine(this, null));
    }
}
