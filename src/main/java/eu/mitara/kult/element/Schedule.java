package eu.mitara.kult.element;

/**
 * The day schedules of a program. A day is the measurement "progDay" + day (0 = Monday), with the
 * value "programIndex;day" followed by SLOTS_PER_DAY ScheduleDetail.format() parts, one for each
 * half hour from 00:00: "2;0;0;0;...;3;3;1;...".
 */
public final class Schedule {

    static final int SLOTS_PER_DAY = 48;
    static final int SLOT_MINUTES = 24 * 60 / SLOTS_PER_DAY;

    private Schedule() {}

    /**
     * One half hour of a day and the zone (code, see Zone) it runs.
     */
    public static class ScheduleDetail {

        private final int zone;

        private ScheduleDetail(int zone) {
            this.zone = zone;
        }

        /**
         * A whole day in Stop.
         */
        public static ScheduleDetail[] buildEmptyScheduleDetailsArray() {
            ScheduleDetail[] details = new ScheduleDetail[SLOTS_PER_DAY];
            for (int i = 0; i < details.length; i++) {
                details[i] = new ScheduleDetail(Zone.STOP);
            }
            return details;
        }

        /**
         * ";" and the zone code.
         */
        public String format() {
            return ";" + zone;
        }
    }

    /**
     * The zone code of the slot at minuteOfDay in a day value, or -1 when the value has no such
     * slot or it is not a number.
     */
    static int zoneAt(String dayValue, int minuteOfDay) {
        String[] parts = dayValue.split(";");
        int part = 2 + minuteOfDay / SLOT_MINUTES;
        if (part >= parts.length) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[part].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
