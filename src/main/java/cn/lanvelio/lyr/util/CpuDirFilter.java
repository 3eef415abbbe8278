/*
 * File filter that keeps only per-core CPU folder entries by their name.
 */
package cn.lanvelio.lyr.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the cpu0, cpu1, ... folders of /sys/devices/system/cpu.
 */
class CpuDirFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        // matches needs the whole name to fit the pattern, so cpu12 passes while cpufreq and
        // cpuidle do not.
        return file.getName().matches("cpu[0-9]+");
    }
}
