package com.galsaza.model;

/**
 * A speaker's status: its project name and how many preset slots it has.
 */
public class DeviceProperty {

	public static final ProjectNames PROJECT_NAME_FOR_BUSH = new ProjectNames("GZ_Bush_Radio", "GZ_Bush_Bar");
	public static final ProjectNames PROJECT_NAME_FOR_TIBO = new ProjectNames("GZ_Tibo_Kameleon", "GZ_Tibo_Choros");
	public static final ProjectNames PROJECT_NAME_FOR_SYLVANIA = new ProjectNames("GZ_Sylvania_Speaker", "GZ_Sylvania_Bar");

	public String project;
	public int presetCount;

	/**
	 * The two project names of one brand: isFirst(name) tells the first, isSecond(name) the second.
	 */
	public static class ProjectNames {

		private final String first;
		private final String second;

		ProjectNames(String first, String second) {
			this.first = first;
			this.second = second;
		}

		public boolean isFirst(String project) {
			return first.equals(project);
		}

		public boolean isSecond(String project) {
			return second.equals(project);
		}
	}
}
