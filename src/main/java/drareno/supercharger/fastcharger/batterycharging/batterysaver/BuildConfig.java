package drareno.supercharger.fastcharger.batterycharging.batterysaver;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
