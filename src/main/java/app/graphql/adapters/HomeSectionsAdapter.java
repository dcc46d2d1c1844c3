package app.graphql.adapters;

import app.content.DisplayCardsQuery;
import app.graphql.type.DisplayCardType;
import app.graphql.type.TextTokenFont;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the "displayCards" object of the DisplayCards query: the four card lists, each
 * card with cardType id title subtitle body footer (notifications also tokenBody) and callToAction,
 * in the order of DisplayCardsQuery.document().
 */
public final class HomeSectionsAdapter implements Adapter<DisplayCardsQuery.DisplayCards> {
    public static final HomeSectionsAdapter INSTANCE = new HomeSectionsAdapter();

    public static final List<String> keys = CollectionsKt.listOf("savingsTips", "leaderboard", "termination", "notification");

    static final List<String> cardKeys = CollectionsKt.listOf("cardType", "id", "title", "subtitle", "body", "footer", "tokenBody", "callToAction");

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> Adapter<List<T>> listOf(Adapter<?> adapter) {
        return (Adapter) new ListAdapter<>(new ObjectAdapter<>((Adapter<Object>) adapter, false));
    }

    static DisplayCardType cardType(String raw) {
        for (DisplayCardType value : DisplayCardType.values()) {
            if (value.getRawValue().equals(raw)) {
                return value;
            }
        }
        return DisplayCardType.UNKNOWN__;
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DisplayCardsQuery.DisplayCards value) throws IOException {
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("savingsTips");
        HomeSectionsAdapter.<DisplayCardsQuery.SavingsTip>listOf(Card.INSTANCE).toJson(writer, customScalarAdapters, value.savingsTips);
        writer.name("leaderboard");
        HomeSectionsAdapter.<DisplayCardsQuery.Leaderboard2>listOf(Card.INSTANCE).toJson(writer, customScalarAdapters, value.leaderboard);
        writer.name("termination");
        HomeSectionsAdapter.<DisplayCardsQuery.Termination>listOf(Card.INSTANCE).toJson(writer, customScalarAdapters, value.termination);
        writer.name("notification");
        HomeSectionsAdapter.<DisplayCardsQuery.Notification2>listOf(Card.INSTANCE).toJson(writer, customScalarAdapters, value.notification);
    }

    @Override
    public DisplayCardsQuery.DisplayCards fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List<DisplayCardsQuery.SavingsTip> savingsTips = null;
        List<DisplayCardsQuery.Leaderboard2> leaderboard = null;
        List<DisplayCardsQuery.Termination> termination = null;
        List<DisplayCardsQuery.Notification2> notification = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    savingsTips = HomeSectionsAdapter.<DisplayCardsQuery.SavingsTip>listOf(new Card(0)).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    leaderboard = HomeSectionsAdapter.<DisplayCardsQuery.Leaderboard2>listOf(new Card(1)).fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    termination = HomeSectionsAdapter.<DisplayCardsQuery.Termination>listOf(new Card(2)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    notification = HomeSectionsAdapter.<DisplayCardsQuery.Notification2>listOf(new Card(3)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    Intrinsics.checkNotNull(savingsTips);
                    Intrinsics.checkNotNull(leaderboard);
                    Intrinsics.checkNotNull(termination);
                    Intrinsics.checkNotNull(notification);
                    return new DisplayCardsQuery.DisplayCards(savingsTips, leaderboard, termination, notification);
            }
        }
    }

    /** One card of the list named by kind (0 savingsTips, 1 leaderboard, 2 termination, 3 notification). */
    static final class Card implements Adapter<Object> {
        static final Card INSTANCE = new Card(-1);

        final int kind;

        Card(int kind) {
            this.kind = kind;
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
            DisplayCardType cardType;
            int id;
            String title, subtitle, body, footer;
            Object callToAction;
            Adapter<?> actionAdapter;
            List<DisplayCardsQuery.TokenBody> tokenBody = null;
            if (value instanceof DisplayCardsQuery.SavingsTip) {
                DisplayCardsQuery.SavingsTip card = (DisplayCardsQuery.SavingsTip) value;
                cardType = card.cardType; id = card.id; title = card.title; subtitle = card.subtitle; body = card.body; footer = card.footer;
                callToAction = card.callToAction; actionAdapter = CallToActionAdapter.instance;
            } else if (value instanceof DisplayCardsQuery.Leaderboard2) {
                DisplayCardsQuery.Leaderboard2 card = (DisplayCardsQuery.Leaderboard2) value;
                cardType = card.cardType; id = card.id; title = card.title; subtitle = card.subtitle; body = card.body; footer = card.footer;
                callToAction = card.callToAction; actionAdapter = TitleActionAdapter.instance;
            } else if (value instanceof DisplayCardsQuery.Termination) {
                DisplayCardsQuery.Termination card = (DisplayCardsQuery.Termination) value;
                cardType = card.cardType; id = card.id; title = card.title; subtitle = card.subtitle; body = card.body; footer = card.footer;
                callToAction = card.callToAction; actionAdapter = TerminationCallToActionAdapter.instance;
            } else {
                DisplayCardsQuery.Notification2 card = (DisplayCardsQuery.Notification2) value;
                cardType = card.cardType; id = card.id; title = card.title; subtitle = card.subtitle; body = card.body; footer = card.footer;
                callToAction = card.callToAction; actionAdapter = NotificationCallToActionAdapter.instance;
                tokenBody = card.tokenBody;
            }
            writer.name("cardType");
            writer.value(cardType.getRawValue());
            writer.name("id");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, id);
            writer.name("title");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, title);
            writer.name("subtitle");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, subtitle);
            writer.name("body");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, body);
            writer.name("footer");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, footer);
            if (tokenBody != null) {
                writer.name("tokenBody");
                HomeSectionsAdapter.<DisplayCardsQuery.TokenBody>listOf(TokenBodyAdapter.INSTANCE).toJson(writer, customScalarAdapters, tokenBody);
            }
            writer.name("callToAction");
            new com.apollographql.apollo3.api.NullableAdapter<>(new ObjectAdapter<>((Adapter<Object>) actionAdapter, false)).toJson(writer, customScalarAdapters, callToAction);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            DisplayCardType cardType = null;
            Integer id = null;
            String title = null, subtitle = null, body = null, footer = null;
            List<DisplayCardsQuery.TokenBody> tokenBody = null;
            Object callToAction = null;
            Adapter<?> actionAdapter = kind == 0 ? CallToActionAdapter.instance : kind == 1 ? TitleActionAdapter.instance
                    : kind == 2 ? TerminationCallToActionAdapter.instance : NotificationCallToActionAdapter.instance;
            while (true) {
                switch (reader.selectName(cardKeys)) {
                    case 0:
                        cardType = cardType(reader.nextString());
                        break;
                    case 1:
                        id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 2:
                        title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 3:
                        subtitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 4:
                        body = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 5:
                        footer = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 6:
                        tokenBody = HomeSectionsAdapter.<DisplayCardsQuery.TokenBody>listOf(TokenBodyAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                        break;
                    case 7:
                        callToAction = new com.apollographql.apollo3.api.NullableAdapter<>(new ObjectAdapter<>((Adapter<Object>) actionAdapter, false)).fromJson(reader, customScalarAdapters);
                        break;
                    default:
                        Intrinsics.checkNotNull(cardType);
                        Intrinsics.checkNotNull(id);
                        switch (kind) {
                            case 0:
                                return new DisplayCardsQuery.SavingsTip(cardType, id, title, subtitle, body, footer, (DisplayCardsQuery.CallToAction) callToAction);
                            case 1:
                                return new DisplayCardsQuery.Leaderboard2(cardType, id, title, subtitle, body, footer, (DisplayCardsQuery.LeaderboardCallToAction) callToAction);
                            case 2:
                                return new DisplayCardsQuery.Termination(cardType, id, title, subtitle, body, footer, (DisplayCardsQuery.TerminationCallToAction) callToAction);
                            default:
                                return new DisplayCardsQuery.Notification2(cardType, id, title, subtitle, footer, body, tokenBody, (DisplayCardsQuery.NotificationCallToAction) callToAction);
                        }
                }
            }
        }
    }

    /** One token of a notification body: text, font and whether it is a bullet. */
    static final class TokenBodyAdapter implements Adapter<DisplayCardsQuery.TokenBody> {
        static final TokenBodyAdapter INSTANCE = new TokenBodyAdapter();

        static final List<String> tokenKeys = CollectionsKt.listOf("text", "font", "isBullet");

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DisplayCardsQuery.TokenBody value) throws IOException {
            writer.name("text");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text);
            writer.name("font");
            writer.value(value.font.getRawValue());
            writer.name("isBullet");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isBullet);
        }

        @Override
        public DisplayCardsQuery.TokenBody fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            String text = null;
            TextTokenFont font = null;
            Boolean isBullet = null;
            while (true) {
                switch (reader.selectName(tokenKeys)) {
                    case 0:
                        text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        String raw = reader.nextString();
                        font = TextTokenFont.UNKNOWN__;
                        for (TextTokenFont value : TextTokenFont.values()) {
                            if (value.getRawValue().equals(raw)) {
                                font = value;
                            }
                        }
                        break;
                    case 2:
                        isBullet = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    default:
                        Intrinsics.checkNotNull(text);
                        Intrinsics.checkNotNull(font);
                        Intrinsics.checkNotNull(isBullet);
                        return new DisplayCardsQuery.TokenBody(text, font, isBullet);
                }
            }
        }
    }
}
