/*
 * Keeps a calendar date as six counters, seconds up to years, and advances it one unit at a time.
 * PassTime steps a chosen counter and calls checkComplete, which carries overflow through every
 * larger counter, moves the week day on each carry into days and raises the static endOfCycle flag
 * of the counter that received the carry.
 */
package pyramide9.objects;

import pyramide9.primitives.Int;
import pyramide9.primitives.TBoolean;
import org.newdawn.slick.util.Log;

/**
 * A structure containing the game date
 */
public class GameDate {
	public static final int SecondType = 0;
	public static final int MinuteType = 1;
	public static final int HourType = 2;
	public static final int DayType = 3;
	public static final int MonthType = 4;
	public static final int YearType = 5;
	public static final int MinutesInDay = 60*24;
	public static final int TimeTypes = 5;
	public static final String[] WeekDayName = {"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday"};
	// a value reaching this size carries over into the next time type.
	public static final int []TimeSize  = {60,60,24,31,13,32000};
	public static final int []MinTimeValue  = {0,0,0,1,1,1};
	/**
	 * Static, so shared by all instances; PassTime clears only the day, month and year flags.
	 */
	public static TBoolean[]endOfCycle = {new TBoolean(false),new TBoolean(false),new TBoolean(false),
	                                      new TBoolean(false),new TBoolean(false),new TBoolean(false)};

	public void setYear(int toValue) {
		timeValue[YearType].value=toValue;
	}

	/**
	 * The current date
	 */
	public static final GameDate gameDate = new GameDate();
	/**
	 * Only the six slots named by the type constants are filled.
	 */
	public Int  [] timeValue = new Int[10];
	public int dayOfWeek = 1;//1 = Monday.
	public long tickCount = 0;

	public GameDate() {
		for (int x=0;x<6;x++) {
			timeValue[x] = new Int(0);
		}
		timeValue[SecondType].value=0;
		timeValue[MinuteType].value=0;
		timeValue[HourType].value=0;
		timeValue[DayType].value=1;
		timeValue[MonthType].value=1;
		timeValue[YearType].value=2071;
	}

	public void checkComplete(int ofType) {
		// A day reaching 31 wraps to 0, carries into the month, then is raised to its minimum of
		// 1, so days run 1 to 30 and months likewise 1 to 12.
		while (timeValue[ofType].value>=TimeSize[ofType]) {
			timeValue[ofType].value=timeValue[ofType].value-TimeSize[ofType];
			// The year is the last type, so it never carries.
			if (ofType<TimeTypes) {
				timeValue[ofType+1].value++;
				if (ofType+1==DayType) {
					dayOfWeek++;
					if (dayOfWeek>7)
						dayOfWeek = 1;
				}
				endOfCycle[ofType+1].value=true;
			}
		}
		if (timeValue[ofType].value<MinTimeValue[ofType]) {
			timeValue[ofType].value=MinTimeValue[ofType];
		}
		if (ofType<TimeTypes)
			checkComplete(ofType+1);
	}
	/**
	 * @param ofType tick type
	 * @param howMuch number of ticks
	 */
	public void PassTime(int ofType,int howMuch) {
		Log.info("pass time");
		endOfCycle[DayType].value=false;
		endOfCycle[MonthType].value=false;
		endOfCycle[YearType].value=false;
		while (howMuch>0) {
			timeValue[ofType].value++;
			// Stepping days directly moves the week day here, as checkComplete only does so on a
			// carry into days.
			if (ofType==DayType) {
				dayOfWeek++;
				if (dayOfWeek>7)
					dayOfWeek = 1;
			}
			checkComplete(ofType);
			howMuch--;
		}
	}
	public String Day() {
		return timeValue[DayType].toString();
	}
	public String Month() {
		return Integer.toString(timeValue[MonthType].value);
	}
	public String Year() {
		return Integer.toString(timeValue[YearType].value);
	}
	public String returnFullString() {
		StringBuilder buildString = new StringBuilder();
		buildString.append("Year ");
		buildString.append(Year());
		buildString.append(" ");
		buildString.append("Month ");
		buildString.append(Month());
		buildString.append(" ");
		buildString.append("Day ");
		buildString.append(Day());
		buildString.append(".");
		return buildString.toString();
	}
}
