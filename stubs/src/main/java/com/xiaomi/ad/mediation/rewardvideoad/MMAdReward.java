package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): the reward a watched video grants.
 */
public class MMAdReward {
    private final String name;
    private final int count;

    MMAdReward(String _name, int _count) {
        name = _name;
        count = _count;
    }

    @Override
    public String toString() {
        return name + "x" + count;
    }
}
