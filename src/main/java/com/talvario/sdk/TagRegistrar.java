/*
 * Registrar for TAG scans, pairing a TagLeScanner with its own callback and log tag.
 */
package com.talvario.sdk;

class TagRegistrar extends BtScanRegistrar {

    public TagRegistrar(Bt5ScanCallback callback, BtLeScannerBase scanner) {
        super(callback, scanner);
    }

    /**
     * Results go to the tag controller. The same callback is shared by the scanner and the
     * registrar, so registration backoff follows the scans it receives.
     */
    public static TagRegistrar create(CoreEnv env, TagEnvironment tagEnv, BtScanBootstraper restarter) {
        Bt5ScanCallback callback = new Bt5ScanCallback(BtScanType.TAG,
                tagEnv.getTagController(), env.getInternalConfiguration(), restarter);
        BtLeScannerBase scanner = new TagLeScanner(env, callback);
        return new TagRegistrar(callback, scanner);
    }

    @Override
    public BtScanType getType() {
        return BtScanType.TAG;
    }

    @Override
    public String getTag() {
        return "BtScan5TagRegistrar";
    }
}
