/*
 * Reads CPU frequency and core-count figures from the Linux sysfs tree under
 * /sys/devices/system/cpu, taking frequencies from cpu0 only. The current frequency comes straight
 * from a file, while the maximum and minimum come from running cat as a child process and
 * collecting its output; all three divide the kernel's kHz value by 1000 to give MHz. The core
 * count filters that directory's entries through cpuDirFilter. On the failures they catch, the
 * methods log and return the shared fallbackFreq value instead of throwing.
 */
package com.ixvotec.base.util;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/** Helps gather information about the CPU(s) on the device. */
public class CpuInfoUtil {

	/**
	 * Returned by each frequency reader when reading or parsing fails, and cast to int as the core
	 * count when the cpu directory cannot be listed.
	 */
	private static long fallbackFreq;

	public static long getCurCpuFreq() {
		Log.e("CPUInfoUtil","into getCurCpuFreq");
		long result = fallbackFreq;
		FileReader fr = null;
		try {
			fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			// readLine returns null for an empty file, so trim throws the NullPointerException
			// handled below; otherwise the kHz value becomes MHz, e.g. "1804800" gives 1804.
			result = Long.parseLong(text.trim()) / 1000;
		} catch (FileNotFoundException e) {
			Log.e("CPUInfoUtil","into getCurCpuFreq FileNotFoundException:"+e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("CPUInfoUtil","into getCurCpuFreq IOException:"+e.getMessage());
			e.printStackTrace();
		} catch (NullPointerException | NumberFormatException e) {
			// An empty file gives no line or no number.
			Log.e("CPUInfoUtil","into getCurCpuFreq no number:"+e.getMessage());
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static long getMaxCpuFreq() {
		Log.e("CPUInfoUtil","into getMaxCpuFreq");

		long result = fallbackFreq;
		ProcessBuilder cmd;
		Process process = null;

		try {
			String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			cmd = new ProcessBuilder(args);

			process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			String txt = "";

			// Output is gathered in 24-byte reads and appended to txt until read returns -1 at end
			// of stream.
			while (in.read(re) != -1) {
				txt += new String(re);
			}

			in.close();
			Log.e("CPUInfoUtil","into getMaxCpuFreq result:"+txt);
			// trim removes cat's trailing newline before parsing; "2457600" kHz becomes 2457 MHz.
			result = Long.parseLong(txt.trim()) / 1000;
		} catch (IOException e) {
			Log.e("CPUInfoUtil","into getMaxCpuFreq IOException:"+e.getMessage());
			e.printStackTrace();
		} catch (NumberFormatException e) {
			Log.e("CPUInfoUtil","into getMaxCpuFreq NumberFormatException:"+e.getMessage());
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	public static long getMinCpuFreq() {
		Log.e("CPUInfoUtil","into getMinCpuFreq");

		long result = fallbackFreq;
		ProcessBuilder cmd;
		Process process = null;

		try {
			String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" };
			cmd = new ProcessBuilder(args);

			process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			String txt = "";

			while (in.read(re) != -1) {
				txt += new String(re);
			}

			in.close();
			result = Long.parseLong(txt.trim()) / 1000;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("CPUInfoUtil","into getMinCpuFreq IOException:"+e.getMessage());
		} catch (NumberFormatException e) {
			Log.e("CPUInfoUtil","into getMinCpuFreq NumberFormatException:"+e.getMessage());
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	public static int getNumberOfCPUCores() {
		Log.e("CPUInfoUtil","into getNumberOfCPUCores");
		// On API 10 and below one core is reported without looking at sysfs.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			return 1;
		}
		try {
			File cpuInfo = new File("/sys/devices/system/cpu/");
			// listFiles returns null when the directory cannot be read, and .length on that throws
			// the NullPointerException handled below.
			return cpuInfo.listFiles(cpuDirFilter).length;
		} catch(SecurityException e) {
			// There are also cases where we do not have access to this directory.
			Log.e("CPUInfoUtil","into getNumberOfCPUCores SecurityException:"+e.getMessage());
			return (int) fallbackFreq;
		} catch(NullPointerException e) {
			Log.e("CPUInfoUtil","into getNumberOfCPUCores NullPointerException:"+e.getMessage());
			return (int) fallbackFreq;
		}
	}

	// Accepts names of the form cpu[0-9]*
	private static final FileFilter cpuDirFilter = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			String path = pathname.getName();
			// Names must start with "cpu" and have only digits after it: "cpu0" and "cpu12" pass,
			// "cpufreq" fails at 'f', and a bare "cpu" passes because the loop body never runs.
			if (path.startsWith("cpu")) {
				for (int i = 3; i < path.length(); i++) {
					if (path.charAt(i) < '0' || path.charAt(i) > '9') {
						return false;
					}
				}
				return true;
			}
			return false;
		}
	};
}
