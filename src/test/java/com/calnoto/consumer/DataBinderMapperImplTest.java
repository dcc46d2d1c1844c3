package com.calnoto.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding.LoginFragmentBinding;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.google.android.material.textfield.TextInputLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import login.LoginViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Walks every layout of the app's data-binding mapper whose binding class is in the build: inflates it
 * in a themed activity, binds it through DataBindingUtil to its Impl, gives it each variable it takes
 * (plain values, the app's objects from its Koin modules, else null), runs its bindings and lays it out
 * at a phone's size, where no two shown texts may overlap and a finger can work each clickable view and
 * field (see unworkable). A second, plain inflation (it keeps the binding_<n> tags) may show no empty text
 * or image that only the layout fills (see blank) and takes the bound tree's saved view states, as a screen
 * the user comes back to does. All failures are reported together.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutInflatesBindsAndTakesItsVariables() throws IOException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        List<String> outOfBuild = new ArrayList<>();
        List<String> withoutModel = new ArrayList<>();
        int walked = 0;
        // the words of the app's own code outside the bindings: a view whose id it names is hidden or filled at run time
        Set<String> named = new HashSet<>();
        List<String> code = new ArrayList<>();
        try (Stream<Path> sources = Files.walk(Paths.get("src/main/java"))) {
            for (Path source : (Iterable<Path>) sources::iterator) {
                if (source.toString().matches(".*\\.(java|kt)") && !source.startsWith("src/main/java/app/binding") && !source.endsWith("DataBinderMapperImpl.java")) {
                    code.add(new String(Files.readAllBytes(source), StandardCharsets.ISO_8859_1));
                    named.addAll(Arrays.asList(code.get(code.size() - 1).split("\\W+")));
                }
            }
        }
        for (int i = 0; i < DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            ViewDataBinding binding;
            try {
                binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            } catch (IllegalStateException e) {
                if (String.valueOf(e.getMessage()).endsWith("is not in this build")) {
                    outOfBuild.add(name);
                    continue;
                }
                failures.add(name + ": inflate/bind: " + describe(e));
                continue;
            } catch (Throwable e) {
                failures.add(name + ": inflate/bind: " + describe(e));
                continue;
            }
            walked++;
            List<String> nulls = new ArrayList<>();
            try {
                if (binding == null) {
                    failures.add(name + ": the mapper gave no binding");
                    continue;
                }
                View root = binding.getRoot();
                if (DataBindingUtil.getBinding(root) != binding || DataBindingUtil.bind(root) != binding) {
                    failures.add(name + ": the root view does not lead back to its binding");
                }
                for (String missing : unmappedViews(binding)) {
                    failures.add(name + ": " + binding.getClass().getSimpleName() + "." + missing + " found no view in the layout");
                }
                parent.addView(root);
                for (int id = 0; id < 256; id++) {
                    binding.setVariable(id, null);
                }
                for (Method setter : variableSetters(binding.getClass())) {
                    Class<?> type = setter.getParameterTypes()[0];
                    Object value = valueOf(type);
                    if (value == null || Proxy.isProxyClass(value.getClass())) nulls.add(type.getName());
                    setter.invoke(binding, value);
                }
                // last: the activity is started, so the binding binds as soon as it has its owner
                binding.setLifecycleOwner(activity);
                binding.executePendingBindings();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                if (needsItsModel(e, nulls)) {
                    withoutModel.add(name + " " + nulls);
                } else {
                    failures.add(name + ": variables/executePendingBindings: " + describe(e));
                }
            }
            // a binding clears its views' binding_<n> tags; a plain inflation keeps them
            View again = inflater.inflate(layoutId, parent, false);
            blank(again, binding.getRoot(), binding, name, named, textSources(binding, name, code), failures);
            try {
                SparseArray<Parcelable> state = new SparseArray<>();
                binding.getRoot().saveHierarchyState(state);
                again.restoreHierarchyState(state);
            } catch (Throwable e) {
                failures.add(name + ": its saved views' states go back into it: " + describe(e));
            }
            try {
                for (String overlap : overlappingTexts(binding.getRoot())) {
                    failures.add(name + ": texts overlap at a phone's width: " + overlap);
                }
                unworkable(binding.getRoot(), name, failures);
            } catch (Throwable e) {
                failures.add(name + ": layout at a phone's width: " + describe(e));
            }
        }
        System.out.println("DataBinderMapperImplTest: walked " + walked + " layouts; binding class out of the build: " + outOfBuild
                + "; bound without the model they need (none could be made plainly): " + withoutModel);
        assertEquals("layouts that fail (" + failures.size() + "):\n" + String.join("\n", failures), 0, failures.size());
    }

    /** Each item of each bottom bar menu (res/menu/bottom_nav_*), inflated into a bar as MainActivity does, shows an icon. */
    @Test
    public void everyBottomBarItemShowsAnIcon() throws IllegalAccessException {
        List<String> failures = new ArrayList<>();
        for (Field menu : R.menu.class.getFields()) {
            if (!menu.getName().startsWith("bottom_nav_")) continue;
            BottomNavigationView bar = new BottomNavigationView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
            bar.inflateMenu(menu.getInt(null));
            for (int i = 0; i < bar.getMenu().size(); i++) {
                if (bar.getMenu().getItem(i).getIcon() == null) failures.add(menu.getName() + ": " + bar.getMenu().getItem(i).getTitle() + " has no icon");
            }
        }
        assertEquals("bottom bar items without an icon (" + failures.size() + "):\n" + String.join("\n", failures), 0, failures.size());
    }

    /** A notification card whose pending bind runs before its model is set binds without a colour. */
    @Test
    public void aNotificationCardBindsBeforeItsModelIsSet() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding card = DataBindingUtil.inflate(inflater, R.layout.list_item_notification, null, false);
        card.executePendingBindings();
        assertFalse(card.hasPendingBindings());
    }

    /**
     * Pictures that one binding picks between by state (a permission given or missing, an alert card's level, a row
     * closed or open, a driver picked or not, the activation field plain or in error, a rating with or without trips,
     * the rating's marker) differ in colour or shape; the icons of each bottom bar, which the bar tints alike, in shape.
     */
    @Test
    public void picturesOfDifferentStatesAndTheBottomBarsIconsLookApart() throws IllegalAccessException {
        android.content.Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int[][] sets = {
                {R.drawable.ic_success_alert, R.drawable.ic_error_alert, R.drawable.ic_error_alert_blue, R.drawable.ic_system_warning},
                {R.drawable.menu_chevron_icon_down, R.drawable.menu_chevron_icon_up},
                {R.drawable.rt_activation_insured_default_background, R.drawable.rt_activation_insured_selected_background},
                {R.drawable.rt_activation_background, R.drawable.rt_activation_background_error},
                {R.drawable.rt_performance_status_bar, R.drawable.rt_performance_status_bar_empty},
                {R.drawable.rt_performance_oval_fair, R.drawable.rt_performance_oval_good, R.drawable.rt_performance_oval_excellent}};
        List<String> failures = new ArrayList<>();
        for (int[] set : sets) {
            for (int a = 0; a < set.length; a++) for (int b = a + 1; b < set.length; b++) {
                if (alike(context.getDrawable(set[a]), context.getDrawable(set[b]), false)) {
                    failures.add(context.getResources().getResourceEntryName(set[a]) + " = " + context.getResources().getResourceEntryName(set[b]));
                }
            }
        }
        for (Field menu : R.menu.class.getFields()) {
            if (!menu.getName().startsWith("bottom_nav_")) continue;
            BottomNavigationView bar = new BottomNavigationView(context);
            bar.inflateMenu(menu.getInt(null));
            for (int a = 0; a < bar.getMenu().size(); a++) for (int b = a + 1; b < bar.getMenu().size(); b++) {
                if (alike(bar.getMenu().getItem(a).getIcon(), bar.getMenu().getItem(b).getIcon(), true)) {
                    failures.add(menu.getName() + ": " + bar.getMenu().getItem(a).getTitle() + " = " + bar.getMenu().getItem(b).getTitle());
                }
            }
        }
        assertEquals("pictures of different states or items that look alike (" + failures.size() + "):\n" + String.join("\n", failures), 0, failures.size());
    }

    /** Draws both at 24 x 24 px: alike when under a tenth of the pixels differ (in shape only: covered or not). */
    private static boolean alike(android.graphics.drawable.Drawable one, android.graphics.drawable.Drawable other, boolean shapeOnly) {
        int[][] pixels = new int[2][24 * 24];
        android.graphics.drawable.Drawable[] pictures = {one, other};
        for (int i = 0; i < 2; i++) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888);
            pictures[i].mutate().setBounds(0, 0, 24, 24);
            pictures[i].draw(new android.graphics.Canvas(bitmap));
            bitmap.getPixels(pixels[i], 0, 24, 0, 0, 24, 24);
        }
        int differing = 0;
        for (int p = 0; p < 24 * 24; p++) {
            int x = pixels[0][p], y = pixels[1][p];
            boolean differs = (x >>> 31) != (y >>> 31);
            for (int shift = 0; shift < 32 && !shapeOnly; shift += 8) differs |= Math.abs((x >>> shift & 255) - (y >>> shift & 255)) > 48;
            if (differs) differing++;
        }
        return differing < 24 * 24 / 10;
    }

    /**
     * The login screen's username field shows the login view model's username: a change of that
     * ObservableField marks the binding dirty and shows in the field on the next frame (not at once).
     */
    @Test
    public void aChangedUsernameOfTheLoginViewModelShowsInItsFieldOnTheNextFrame() throws Exception {
        StartedApp app = StartedApp.start();
        try {
            UserSteps.tap(app, "Continue to my account");
            assertTrue(app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin
                    && app.activity.findViewById(R.id.secondInput) != null));
            TextView usernameField = app.activity.findViewById(R.id.secondInput);
            LoginFragmentBinding binding = DataBindingUtil.findBinding(usernameField);
            LoginViewModel viewModel = binding.item;
            assertNotNull(viewModel);

            viewModel.username.set("jordan.lee@example.com");
            assertNotEquals("jordan.lee@example.com", usernameField.getText().toString());
            assertTrue(binding.hasPendingBindings());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertEquals("jordan.lee@example.com", usernameField.getText().toString());
        } finally {
            app.stop();
        }
    }

    /**
     * Lays the view out at a phone's size (1080 x 1920 px) and names each two shown TextViews whose
     * boxes overlap.
     */
    private static List<String> overlappingTexts(View root) {
        List<TextView> texts = new ArrayList<>();
        collectShownTexts(root, texts);
        // a screen fills the phone's height; a list item or piece is as high as its content (as a list measures it)
        boolean screen = root.getLayoutParams() != null && root.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen ? 1920 : 0, screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<Rect> boxes = new ArrayList<>();
        for (TextView text : texts) {
            Rect box = new Rect(0, 0, text.getWidth(), text.getHeight());
            if (text != root) ((ViewGroup) root).offsetDescendantRectToMyCoords(text, box);
            boxes.add(box);
        }
        List<String> overlaps = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                if (Rect.intersects(boxes.get(i), boxes.get(j))) {
                    overlaps.add(describe(texts.get(i), boxes.get(i)) + " and " + describe(texts.get(j), boxes.get(j)));
                }
            }
        }
        return overlaps;
    }

    private static void collectShownTexts(View view, List<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // a text the binding left empty (its model could not be made) stands for the one the app gives;
            // a checkbox's binding sets its state, not its word
            if (((TextView) view).getText().length() == 0 && !(view instanceof CheckBox)) ((TextView) view).setText("Sample text");
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Names each shown view of the laid-out tree a finger can't work: a clickable one (by its kind or a
     * listener) of 0 px or showing no word (its text, a text inside or its description; an image's
     * picture is its word), a field narrower than half the phone or without a hint (its own or its
     * TextInputLayout's; one whose TextInputLayout turns its hint off takes the hint the code gives).
     */
    private static void unworkable(View view, String name, List<String> failures) {
        if (view.getVisibility() != View.VISIBLE) return;
        String what = view.getClass().getSimpleName() + (view.getId() <= 0xffffff ? "" : " "
                + view.getResources().getResourceEntryName(view.getId())) + " " + view.getWidth() + " x " + view.getHeight() + " px";
        boolean hintFromCode = view.getParent().getParent() instanceof TextInputLayout && !((TextInputLayout) view.getParent().getParent()).isHintEnabled();
        if (view instanceof EditText ? view.getWidth() < 540 || TextUtils.isEmpty(((EditText) view).getHint()) && !hintFromCode
                : (view.isClickable() || view.hasOnClickListeners()) && (view.getWidth() == 0 || view.getHeight() == 0
                        || !(view instanceof ImageView || showsWord(view)))) {
            failures.add(name + ": a finger can't work " + what + (view instanceof EditText ? ", hint \"" + ((EditText) view).getHint() + "\"" : ""));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            unworkable(((ViewGroup) view).getChildAt(i), name, failures);
        }
    }

    /**
     * Names each shown text view that is empty and each shown image view without a picture that neither a
     * binding nor code fills: their word or picture is the layout's own. An image is filled where it is bound
     * (a binding_<n> tag) or the app's code names its id; a text only where a text setter of its binding, or
     * of code that names its layout or binding class, takes its field or id (a binding that only shows or hides
     * it, or an id table that names it, leaves it empty). The bound tree's view at the same place gives the
     * binding's field. An included layout of the mapper is walked on its own; a TextInputLayout's parts are its own.
     */
    private static void blank(View view, View bound, ViewDataBinding binding, String name, Set<String> named, List<String> sources, List<String> failures) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() <= 0xffffff ? "without an id" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() == 0) {
            // a checkbox's word may stand beside it; an app's own text view makes its text of what its binding gives
            boolean own = view instanceof CheckBox || !view.getClass().getName().matches("(android|androidx|com\\.google)\\..*")
                    && String.valueOf(view.getTag()).startsWith("binding_");
            if (!own && !(bound instanceof TextView && ((TextView) bound).getText().length() > 0) && !textReaches(sources, fieldsOf(binding, bound, id))) {
                failures.add(name + ": no binding or code gives a text to the empty " + view.getClass().getSimpleName() + " " + id);
            }
        } else if (!String.valueOf(view.getTag()).startsWith("binding_") && !named.contains(id)
                && view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            failures.add(name + ": no binding or code gives a picture to " + view.getClass().getSimpleName() + " " + id);
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof TextInputLayout) && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View boundChild = bound instanceof ViewGroup && i < ((ViewGroup) bound).getChildCount() ? ((ViewGroup) bound).getChildAt(i) : null;
            if (!String.valueOf(child.getTag()).startsWith("layout/")) blank(child, boundChild, binding, name, named, sources, failures);
        }
    }

    /** The names of a bound view: its id and the binding's fields that hold it. */
    private static List<String> fieldsOf(ViewDataBinding binding, View bound, String id) {
        List<String> names = new ArrayList<>(List.of(id));
        for (Class<?> c = binding.getClass(); bound != null && c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers()) && field.get(binding) == bound) names.add(field.getName());
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a field that can't be read holds no view of the layout
                }
            }
        }
        return names;
    }

    /**
     * The sources that may give a layout's views their texts: its binding's classes and the app's code that
     * names the layout or one of those classes.
     */
    private static List<String> textSources(ViewDataBinding binding, String layout, List<String> code) throws IOException {
        List<String> sources = new ArrayList<>();
        List<String> names = new ArrayList<>(List.of(layout));
        for (Class<?> c = binding == null ? ViewDataBinding.class : binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            names.add(c.getSimpleName());
            for (String kind : new String[] {".java", ".kt"}) {
                Path file = Paths.get("src/main/java", c.getName().replaceAll("\\$.*", "").replace('.', '/') + kind);
                if (Files.exists(file)) sources.add(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
            }
        }
        for (String source : code) {
            if (names.stream().anyMatch(n -> source.contains(n) && Pattern.compile("\\b" + n + "\\b").matcher(source).find())) sources.add(source);
        }
        return sources;
    }

    /**
     * Whether a text setter of one of the sources takes one of the names (or a local that holds it), as its
     * receiver or first argument, other than only under a null check of its value (a null leaves it empty).
     */
    private static boolean textReaches(List<String> sources, List<String> names) {
        String setter = "\\b(set|bind)\\w*Text(Res|Resource)?\\s*\\(";
        for (String source : sources) {
            List<String> held = new ArrayList<>(names);
            for (String n : names) {
                Matcher local = Pattern.compile("\\b\\w+\\s+(\\w+)\\s*=\\s*(this\\.)?" + n + "\\s*;").matcher(source);
                while (local.find()) held.add(local.group(1));
            }
            for (String n : held) {
                Matcher sets = Pattern.compile(setter + "\\s*(\\([\\w.]+\\)\\s*)?(this\\.)?" + n + "\\b"
                        + "|\\b" + n + "\\s*(\\)\\s*)?(\\?|!!)?\\.\\s*(" + setter + "|text\\s*=[^=])").matcher(source);
                while (sets.find()) {
                    String before = source.substring(Math.max(0, sets.start() - 400), sets.start()).replaceAll("(?m)^\\s*//.*\\n", "").replaceAll("\\s+$", "");
                    if (!before.matches("(?s).*\\bif\\s*\\(\\s*\\w+\\s*!=\\s*null\\s*\\)\\s*\\{(\\s*\\w+\\s*\\.)?")) return true;
                }
            }
        }
        return false;
    }

    private static boolean showsWord(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (!TextUtils.isEmpty(view.getContentDescription()) || view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsWord(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static String describe(TextView text, Rect box) {
        String id = text.getId() == View.NO_ID ? String.valueOf(text.getTag()) : text.getResources().getResourceEntryName(text.getId());
        return id + " \"" + text.getText() + "\" " + box.toShortString();
    }

    /** The binding's public final view and included-binding fields that mapBindings left empty. */
    private static List<String> unmappedViews(ViewDataBinding binding) throws IllegalAccessException {
        List<String> missing = new ArrayList<>();
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers)
                        && (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType()))
                        && field.get(binding) == null) {
                    missing.add(field.getName());
                }
            }
        }
        return missing;
    }

    /** The variables of a layout: the one-argument setters its abstract base or the Impl declares. */
    private static List<Method> variableSetters(Class<?> impl) {
        List<Method> setters = new ArrayList<>();
        for (Method method : impl.getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())
                    && method.getName().startsWith("set") && method.getParameterCount() == 1
                    && method.getReturnType() == void.class && !method.isBridge()
                    && !method.getName().equals("setLifecycleOwner")) {
                setters.add(method);
            }
        }
        for (Class<?> c = impl.getSuperclass(); c != null && c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (Modifier.isAbstract(method.getModifiers()) && method.getParameterCount() == 1
                        && method.getReturnType() == void.class) {
                    try {
                        Method setter = impl.getMethod(method.getName(), method.getParameterTypes());
                        if (!setters.contains(setter)) setters.add(setter);
                    } catch (NoSuchMethodException e) {
                        throw new AssertionError(impl.getName() + " lacks " + method, e);
                    }
                }
            }
        }
        return setters;
    }

    /** A plain value of the given type, or null where none can be made plainly. */
    private static Object valueOf(Class<?> type) {
        if (type == String.class || type == CharSequence.class) return "Text";
        if (type == boolean.class || type == Boolean.class) return Boolean.TRUE;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 1L;
        if (type == float.class || type == Float.class) return 1f;
        if (type == double.class || type == Double.class) return 1d;
        if (type == ObservableField.class) return new ObservableField<>("Text");
        if (type == ObservableBoolean.class) return new ObservableBoolean(true);
        if (type == ObservableInt.class) return new ObservableInt(1);
        if (type == LiveData.class || type == MutableLiveData.class) return new MutableLiveData<>();
        if (type.isEnum()) return type.getEnumConstants()[0];
        try {
            // The app's own objects (view models, repositories) as its Koin modules build them.
            return KoinJavaComponent.get(type);
        } catch (Throwable notDefined) {
            // not a definition of the app's modules
        }
        if (type.isInterface() && !type.getName().startsWith("kotlin.")) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                if (method.getName().equals("equals")) return proxy == args[0];
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                if (method.getName().equals("toString")) return type.getSimpleName();
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == long.class) return 0L;
                if (r == float.class) return 0f;
                if (r == double.class) return 0d;
                return null;
            });
        }
        return null;
    }

    /**
     * A binding that reads the model it was given without a null check (as the app's own binding
     * adapters do: non-null parameters, resource ids) fails when no model could be made for it; that
     * is no fault of the layout or binding. Any other error is.
     */
    private static boolean needsItsModel(Throwable e, List<String> nulls) {
        Throwable cause = e;
        while (cause.getCause() != null && cause != cause.getCause()) {
            cause = cause.getCause();
        }
        String message = String.valueOf(cause.getMessage());
        // nulls: the variables for which only null or an empty interface stand-in could be made
        boolean unsetValue = (cause instanceof NullPointerException && message.contains("is null"))
                || (cause instanceof Resources.NotFoundException && message.endsWith("#0x0"));
        return unsetValue && !nulls.isEmpty();
    }

    private static String describe(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause != cause.getCause()) {
            cause = cause.getCause();
        }
        StackTraceElement at = cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : null;
        for (StackTraceElement element : cause.getStackTrace()) {
            if (element.getClassName().startsWith("app.") || element.getClassName().startsWith("com.calnoto")) {
                at = element;
                break;
            }
        }
        return cause + (at == null ? "" : " at " + at);
    }
}
