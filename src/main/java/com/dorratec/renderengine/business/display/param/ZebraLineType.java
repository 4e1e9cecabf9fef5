package com.dorratec.renderengine.business.display.param;

/**
 * Stripe density of the zebra overlay. The value is the zebra_type the zebra effect reads:
 * 1 sparse, 2 default, any other non-zero value dense.
 */
public enum ZebraLineType {
    LINE_SPARSE(1),
    LINE_MODERATE(2),
    LINE_DENSE(3);

    private final int value;

    ZebraLineType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
