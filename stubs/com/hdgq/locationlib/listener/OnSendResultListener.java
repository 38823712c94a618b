// Stand-in for the freight-location SDK, which no registry serves: the answer to send, with the notes that failed.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> list);

    void onSuccess(List<ShippingNoteInfo> list);
}
