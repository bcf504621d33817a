package com.ixvotec.ad;

/**
 * Handed in by the game; told when a reward ad closes after its reward was earned.
 */
public interface RewardListener {

    void onVideoCompleted();
}
