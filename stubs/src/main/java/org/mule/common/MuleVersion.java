package org.mule.common;

/** Stand-in for the host runtime's version: major, minor and revision, any suffix left out. */
public class MuleVersion {

    private final int[] numbers = new int[3];

    public MuleVersion(String version) {
        String[] parts = version.split("-")[0].split("\\.");
        for (int i = 0; i < parts.length && i < numbers.length; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
    }

    public boolean atLeastBase(String version) {
        MuleVersion other = new MuleVersion(version);
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] != other.numbers[i]) {
                return numbers[i] > other.numbers[i];
            }
        }
        return true;
    }
}
