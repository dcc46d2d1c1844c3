/*
 * Holds one mutable boolean that starts false; setFlag changes it and getFlag reads it.
 */
package com.talvario.sdk;

class BooleanFlagHolder {

    private boolean flag;

    public BooleanFlagHolder() {
        this.flag = false;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
