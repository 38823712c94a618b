package com.veldeza.transport_loc;

public final class R {
    private R() {
    }
}
