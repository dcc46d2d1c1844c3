/*
 * Carries out shared view commands for a fragment. handleCommand tests the command type in a fixed
 * order and then navigates, pops back, opens a URL, shows an error dialog, opens an info screen,
 * or starts a text-share chooser. handleViewCommand and handleSimpleCommand both funnel into
 * handleCommand, and dispatch passes a command to CommandObserver's poster. Any view command type
 * not matched throws UnknownCommandException. Every branch draws on the held fragment for its
 * context, activity or navigation controller.
 */
package app.daltavia;


import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.command.Command;
import app.command.CommandObserver;
import app.command.NavigateBack;
import app.command.NavigateTargetedAppUrl;
import app.command.NavigateWithAction;
import app.command.SendSms;
import app.command.ShowErrorDialog;
import app.command.ShowInfo;
import app.command.SimpleCommand;
import app.command.ViewCommand;

import extensions.FragmentExtensions;
import extensions.UrlExtensions;

import app.ui.AlertDialogAction;
import app.fragment.BaseFragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;
import com.calnoto.consumer.presentation.shared.info.InfoContent;
import com.calnoto.consumer.presentation.shared.intent.PendingIntentBroadcastReceiver;

import errors.UnknownCommandException;

import java.io.Serializable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base handler that carries out shared [ViewCommand]s for a [BaseFragment].
 */
abstract public class DaltaViaHandler<C extends Command> implements CommandObserver<C> {

    /**
     * Source of the context, activity and NavController for every command this handler runs.
     */
    public final BaseFragment fragment;

    public DaltaViaHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Casts to SimpleCommand and then to C, so an argument that is not a SimpleCommand fails here
     * with ClassCastException before anything is posted.
     */
    public void dispatch(Object command) {
        CommandObserver.CommandPoster.postCommand(this, (C) (SimpleCommand) command);
    }

    /** What the screens call for the shared view commands (same as handleCommand). */
    public final Unit handleViewCommand(ViewCommand command) {
        return handleCommand(command);
    }

    /** View commands are carried out; any other simple command is logged as not handled. */
    public final void handleSimpleCommand(SimpleCommand command) {
        if (command instanceof ViewCommand) {
            handleCommand((ViewCommand) command);
        } else {
            com.calnoto.consumer.data.logging.LOG.INSTANCE.getApp().i("Command " + command + " is not handled");
        }
    }

    /**
     * The main method for handing view commands.
     */
    public final Unit handleCommand(ViewCommand daltaVia) {
        if (daltaVia instanceof NavigateWithAction) {
            getNavController().navigate(((NavigateWithAction) daltaVia).directions);

        } else if (Intrinsics.areEqual(daltaVia, NavigateBack.INSTANCE)) {
            // popBackStack returns false when there is nothing left to pop; the host activity is
            // then finished so going back leaves it, and with a null activity nothing happens.
            if (!getNavController().popBackStack()) {
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (daltaVia instanceof NavigateTargetedAppUrl) {
            TargetedUrls targetedUrl = ((NavigateTargetedAppUrl) daltaVia).targetedAppUrl;
            String url = targetedUrl.getPattern();
            URLTarget target = targetedUrl.getTarget();
            // AUTHENTICATED and UNAUTHENTICATED both open the resolved URL in the modal web view,
            // EXTERNAL sends it to any app that can view it, PHONE opens the dialer, and any other
            // target does nothing.
            switch (target) {
                case AUTHENTICATED:
                case UNAUTHENTICATED: {
                    String resolvedUrl = UrlExtensions.resolveUrl(fragment, url);
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Bundle bundle = new Bundle();
                    // The resolved address travels to the modal web view action under the key
                    // "url".
                    bundle.putString("url", resolvedUrl);
                    controller.navigate(R.id.modalWebviewAction, bundle, null);
                    break;
                }
                case EXTERNAL: {
                    Uri uri = Uri.parse(UrlExtensions.resolveUrl(fragment, url));
                    fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                    break;
                }
                case PHONE: {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel://" + url));
                    fragment.requireContext().startActivity(intent);
                    break;
                }
                default:
                    break;
            }

        } else if (daltaVia instanceof ShowErrorDialog) {
            ShowErrorDialog error = (ShowErrorDialog) daltaVia;
            // Each button action stays null unless the command supplies it, so either button can
            // be absent independently.
            AlertDialogAction positive = null;
            AlertDialogAction negative = null;
            if (error.positiveAction != null) {
                positive = new AlertDialogAction(error.positiveAction.title,
                    error.positiveAction.onAction);
            }
            if (error.negativeAction != null) {
                negative = new AlertDialogAction(error.negativeAction.title,
                    error.negativeAction.onAction);
            }
            // Whether the dialog can be dismissed comes straight from the command's isCancelable.
            FragmentExtensions.createAlertDialog(fragment, error.title, error.message,
                positive, negative, null, error.isCancelable).show();

        } else if (daltaVia instanceof ShowInfo) {
            NavController controller = getNavController();
            InfoContent infoContent = ((ShowInfo) daltaVia).infoToShow;
            Bundle bundle = new Bundle();
            // The check is on the InfoContent type, not the instance: it goes into the Bundle as a
            // Parcelable if that type implements Parcelable, otherwise as a Serializable, and a
            // type that is neither throws before any navigation.
            if (Parcelable.class.isAssignableFrom(InfoContent.class)) {
                bundle.putParcelable("infoContent", infoContent);
            } else {
                if (!Serializable.class.isAssignableFrom(InfoContent.class)) {
                    throw new UnsupportedOperationException(new StringBuilder().append(InfoContent.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
                }
                bundle.putSerializable("infoContent", (Serializable) (Object) infoContent);
            }
            controller.navigate(R.id.viewInfoAction, bundle, null);

        } else if (daltaVia instanceof SendSms) {
            String message = ((SendSms) daltaVia).message;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", message);
            intent.setType("text/plain");
            // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from API 31 on
            int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // The chooser gets the IntentSender of a broadcast PendingIntent to
            // PendingIntentBroadcastReceiver, which the system fires when a target is picked; the
            // fixed request code 1 with FLAG_UPDATE_CURRENT reuses that one PendingIntent on each
            // send.
            Intent chooser = Intent.createChooser(intent, null,
                    PendingIntent.getBroadcast(fragment.requireContext(), 1,
                    new Intent(fragment.requireContext(), PendingIntentBroadcastReceiver.class), flags).getIntentSender());
            fragment.requireContext().startActivity(chooser);

        } else {
            // Reached by any ViewCommand type that none of the branches above matched.
            throw new UnknownCommandException();
        }

        // Returns Unit so Kotlin callers that expect a value from the handler get one.
        return Unit.INSTANCE;
    }

    public final NavController getNavController() {
        // Looks the controller up on each call instead of caching it.
        return FragmentExtensions.findNavController(fragment);
    }
}
