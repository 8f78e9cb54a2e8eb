package com.amazon.dcp.framework.legacy;

/**
 * Keys for getting Build Properties
 */
@Deprecated
public final class BuildPropertyKeys {

    /**
     * The device name
     */
    public static final String PRODUCT_DEVICE = "ro.product.device";

    /**
     * The product name
     */
    public static final String PRODUCT_NAME = "ro.product.name";

    /**
     * The product model
     */
    public static final String PRODUCT_MODEL = "ro.product.model";

    /**
     * The version name
     */
    public static final String VERSION_NAME = "ro.build.version.incremental";

    /**
     * The version number
     */

    public static final String VERSION_NUMBER = "ro.build.version.number";

    /**
     * The signature type
     */

    public static final String SIGNATURE_TYPE = "ro.build.lab126.sign.type";

    /**
     * The build type
     */

    public static final String BUILD_TYPE = "ro.build.type";

    /**
     * Constructor.
     */
    private BuildPropertyKeys() {
    }

}
