package com.a.a.a;

/**
 * Stand-in for a named custom event of the crash-report and analytics SDK, which is not served.
 */
public class k {
    final String name;

    public k(String name) {
        this.name = name;
    }
}
