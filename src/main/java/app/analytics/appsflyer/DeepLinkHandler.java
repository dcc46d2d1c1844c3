/*
 * Routes AppsFlyer deep-link callbacks. Each result is wrapped so hasDeepLinkValue can be used,
 * and its status is logged. Only a FOUND result with a non-null link and a non-null deep-link
 * value goes to the DeepLinkParser, and the repository receives the parsed link only if the parser
 * returns one. ERROR results other than a timeout are reported to the repository as
 * APPSFLYER_DATA_UNAVAILABLE. NOT_FOUND and a null status are only logged.
 */
package app.analytics.appsflyer;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import deeplink2.DeepLinkParser;
import deeplink2.DeepLinkRepository;

public final class DeepLinkHandler implements DeepLinkListener {

	public final DeepLinkRepository resolver;
	public final DeepLinkParser     translator;

	/**
	 *
	 * @param deepLinkResolver The deep link repo.
	 * @param deepLinkTranslator The deep link parser.
	 */
	public DeepLinkHandler (DeepLinkRepository deepLinkResolver, DeepLinkParser deepLinkTranslator) {
		resolver = deepLinkResolver;
		translator = deepLinkTranslator;
	}

	@Override
	public void onDeepLinkResult (DeepLinkResult deepLinkResult) {

		DeepLinkResultWrapper wrapper = new DeepLinkResultWrapper(deepLinkResult);
		// Success path: turns the AppsFlyer link into the app's own DeepLink type. If the parser
		// returns null, nothing is published.
		final class DeepLinkRouteAction extends Lambda implements Function1 {

			@Override
			public Object invoke (Object o) {
				DeepLink deepLink = (DeepLink) o;
				DeepLinkHandler handler = DeepLinkHandler.this;
				com.calnoto.consumer.data.deeplink.DeepLink link = handler.translator.parseAppsFlyerLink(deepLink);
				if (link != null) {
					handler.resolver.publishDeepLink(link);
				}
				return Unit.INSTANCE;
			}

			public DeepLinkRouteAction () {
				// super(1) declares to Kotlin that this function takes one argument.
				super(1);
			}

		}

		DeepLinkRouteAction transform = new DeepLinkRouteAction ();
		// Error path: every error except TIMEOUT is reported, including a null error, because null
		// != TIMEOUT.
		final class DeepLinkErrorAction extends Lambda implements Function1 {

			@Override
			public Object invoke (Object o) {
				DeepLinkResult.Error error = (DeepLinkResult.Error) o;
				DeepLinkHandler handler = DeepLinkHandler.this;
				// A timeout is not reported as missing data
				if (error != DeepLinkResult.Error.TIMEOUT) {
					handler.resolver.reportError(DeepLinkRepository.DeepLinkError.APPSFLYER_DATA_UNAVAILABLE);
				}

				return Unit.INSTANCE;
			}

			public DeepLinkErrorAction () {
				super(1);
			}

		}

		DeepLinkErrorAction transform2 = new DeepLinkErrorAction ();
		DeepLinkResult.Status status = wrapper.getStatus();

		if (status != null) {
			switch (status) {
				case NOT_FOUND:
					LOG.INSTANCE.getAnalytics().w (
						"Deep link not found"
					);
					return;
				case ERROR:
					LOG.INSTANCE.getAnalytics().e (
						new StringBuilder("There was an error getting Deep Link data: ")
							.append (
								wrapper.getError()
							)
							.toString()
					);
					DeepLinkResult.Error error = wrapper.getError();
					transform2.invoke(error);
					return;
				case FOUND:
					DeepLink unresolvedLink = wrapper.getDeepLink();
					// The label is "Deferred" only when isDeferred equals Boolean.TRUE. A null
					// link, or a false or null flag, gives "Direct".
					String deepLinkType = (unresolvedLink != null ? Intrinsics.areEqual(unresolvedLink.isDeferred(), Boolean.TRUE) : false) ? "Deferred" : "Direct";
					LOG.INSTANCE.getAnalytics().i(
						deepLinkType + " deep link found"
					);
					boolean compatible = (
						wrapper.getDeepLink() != null
					);
					if (compatible) {
						LOG.INSTANCE.getAnalytics().i (
							new StringBuilder("The DeepLink data is: ")
								.append (wrapper.getDeepLink())
								.toString()
						);
					}
					else {
						LOG.INSTANCE.getAnalytics().e (
							"Deep link object is null"
						);
					}
					if (wrapper.hasDeepLinkValue()) {
						timber.log.Timber.Tree analytics = LOG.INSTANCE.getAnalytics();
						StringBuilder builder = new StringBuilder("The DeepLink will route to: ");
						DeepLink deepLink = wrapper.getDeepLink();
						builder.append ( deepLink != null ? deepLink.getDeepLinkValue() : null );
						analytics.i( builder.toString() );
					} else {
						LOG.INSTANCE.getAnalytics().e(
							"Deep link value is null"
						);
					}
					// matchingLink is 1 when a link exists and 0 otherwise. Routing needs both a
					// link and a value, so a link whose value is null is logged above but never
					// routed.
					int matchingLink = (wrapper.getDeepLink() != null ? 1 : 0) == 0 ? 0 : 1;
					if (matchingLink == 0 || !wrapper.hasDeepLinkValue()) {
						return;
					}
					DeepLink link = wrapper.getDeepLink();
					transform.invoke (link);
					return;
				// Any other status ends the method with no action.
				default:
			}

		}
		else {
			// A null status is logged the same way as NOT_FOUND.
			LOG.INSTANCE.getAnalytics().w (
				"Deep link not found"
			);
		}

	}

}
