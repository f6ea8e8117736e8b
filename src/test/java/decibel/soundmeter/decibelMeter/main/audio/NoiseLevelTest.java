/*
 * Steps NoiseLevel.update through each branch with a threshold of 0.5. A gap larger than the
 * threshold moves the level a fifth of the gap, and a smaller or zero gap moves it a fifth of the
 * threshold. The test assumes the level starts at 40, as it is before any update in this run.
 */
package decibel.soundmeter.decibelMeter.main.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NoiseLevelTest {

    @Test
    public void updateMovesAFifthOfTheWayByAtLeastTheThreshold() {
        // Above the threshold: 40 + 0.2 * (60 - 40).
        NoiseLevel.update(60);
        assertEquals(44f, NoiseLevel.level, 0.001);
        // Within the threshold above: up by 0.2 * 0.5.
        NoiseLevel.update(44.3f);
        assertEquals(44.1f, NoiseLevel.level, 0.001);
        // Equal: down by 0.2 * 0.5.
        NoiseLevel.update(44.1f);
        assertEquals(44f, NoiseLevel.level, 0.001);
        // Below the threshold: 44 + 0.2 * (24 - 44).
        NoiseLevel.update(24);
        assertEquals(40f, NoiseLevel.level, 0.001);
    }
}
