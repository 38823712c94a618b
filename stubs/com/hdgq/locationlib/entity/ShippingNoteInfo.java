// Stand-in for the freight-location SDK, which no registry serves: a shipping note, known by its number and serial number.
package com.hdgq.locationlib.entity;

import java.util.Objects;

public class ShippingNoteInfo {
    public String shippingNoteNumber;
    public String serialNumber;

    @Override
    public boolean equals(Object o) {
        return o instanceof ShippingNoteInfo
                && Objects.equals(shippingNoteNumber, ((ShippingNoteInfo) o).shippingNoteNumber)
                && Objects.equals(serialNumber, ((ShippingNoteInfo) o).serialNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shippingNoteNumber, serialNumber);
    }
}
