package com.google.android.gms.ads.f;

public interface RewardItem {
    String getType();

    int getAmount();
}
