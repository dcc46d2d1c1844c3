package model.groups;

import app.payload.AbTestGroup;

public final class GroupTypeMapping {
    // Maps each AbTestGroup ordinal to its switch case index.
    public static final int[] $SwitchMap$app$payload$AbTestGroup;

    static {
        // Sized from values() so that every ordinal has a slot, even for groups that are not
        // mapped.
        int[] mapping = new int[AbTestGroup.values().length];
        mapping[AbTestGroup.GROUP_A.ordinal()] = 1;
        mapping[AbTestGroup.GROUP_B.ordinal()] = 2;
        $SwitchMap$app$payload$AbTestGroup = mapping;
    }
}
