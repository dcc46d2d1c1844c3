/*
 * Contract for a policy card row, plus a binder that copies one card's values into an
 * ActionBinding. The binder sets each binding variable from a getter and turns the subtitle and
 * footer into flags that are true only for non-empty text.
 */
package table;

import app.binding.ActionBinding;

import app.spans.MultipleFontString;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface PolicyCardItem {
    Function0<Unit> getOnClick();

    Function0<Unit> getOnLongClick();

    MultipleFontString getIcon2();

    int getIconRes();

    String getDescription();

    String getTitle();

    String getFooter();

    String getSubtitle();

    public static final class PolicyCardBinder {
        /**
         * Values land in binding variables with different names: title goes to hint, description
         * to label, icon2 to model, iconRes to status, subtitle to title and footer to subtitle,
         * while the click and long-click actions go to onPrimary and onSecondary.
         */
        public static void bind(PolicyCardItem policyCardItem, ActionBinding actionBinding) {
            Intrinsics.checkNotNullParameter(actionBinding, "binding");
            actionBinding.setHint(policyCardItem.getTitle());
            actionBinding.setLabel(policyCardItem.getDescription());
            actionBinding.setModel(policyCardItem.getIcon2());
            actionBinding.setStatus(policyCardItem.getIconRes());
            // A null or empty subtitle sets visible to false, and the subtitle text is still
            // passed on unchanged.
            boolean hasSubtitle = false;
            String subtitle = policyCardItem.getSubtitle();
            if (subtitle != null && subtitle.length() > 0) {
                hasSubtitle = true;
            }
            actionBinding.setVisible(Boolean.valueOf(hasSubtitle));
            actionBinding.setTitle(policyCardItem.getSubtitle());
            actionBinding.setOnPrimary(policyCardItem.getOnClick());
            // The footer's flag goes to setLoading: "" or null gives false, and "x" gives true.
            boolean hasFooter = false;
            String footer = policyCardItem.getFooter();
            if (footer != null && footer.length() > 0) {
                hasFooter = true;
            }
            actionBinding.setLoading(Boolean.valueOf(hasFooter));
            actionBinding.setSubtitle(policyCardItem.getFooter());
            actionBinding.setOnSecondary(policyCardItem.getOnLongClick());
        }
    }
}
