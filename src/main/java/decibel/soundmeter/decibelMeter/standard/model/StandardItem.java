/*
 * Holds the three display texts of one row: a sound-level range, its definition and its danger
 * note; fields stay null until set, and the presenter fills all three.
 */
package decibel.soundmeter.decibelMeter.standard.model;

public class StandardItem {

    private String range;
    private String define;
    private String danger;

    public StandardItem() {

    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getDefine() {
        return define;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public String getDanger() {
        return danger;
    }

    public void setDanger(String danger) {
        this.danger = danger;
    }
}
