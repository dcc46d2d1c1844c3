package model.groups;

import app.payload.AbTestFeature;
import app.payload.AbTestGroup;
import app.payload.Payload;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface GroupRepository {

    /**
     * Retrieve the relevant group for an {@link AbTestFeature}
     *
     * @param feature the feature name
     * @return the group the user is allocated to within the specified feature
     */
    public AbTestGroup resolveGroup(AbTestFeature feature);

    /**
     * Returns Object and takes a continuation as its last parameter, the shape of a suspending
     * call. The result may be a suspension marker rather than a finished value.
     */
    Object syncGroups(AbTestFeature feature, List<Payload> groups, Continuation<? super Unit> continuation);
}
