/*
 * Registrar for SVR scans, pairing a SvrLeScanner with its own callback and log tag.
 */
package com.talvario.sdk;

class SvrRegistrar extends BtScanRegistrar {

    public SvrRegistrar(Bt5ScanCallback callback, BtLeScannerBase scanner) {
        super(callback, scanner);
    }

    /**
     * One callback feeds results to the tag helper and is shared by the scanner and the registrar,
     * so registration backoff follows the scans that callback receives.
     */
    public static SvrRegistrar create(CoreEnv env, TagEnvironment tagEnv, BtScanBootstraper restarter) {
        Bt5ScanCallback callback = new Bt5ScanCallback(BtScanType.SVR,
                tagEnv.getTagHelper(), env.getInternalConfiguration(), restarter);
        BtLeScannerBase scanner = new SvrLeScanner(env, callback);
        return new SvrRegistrar(callback, scanner);
    }

    @Override
    public BtScanType getType() {
        return BtScanType.SVR;
    }

    @Override
    public String getTag() {
        return "BtScan5SvrRegistrar";
    }
}
