package app.data.model;

/**
 * One job (profession) of a unit as the job list shows it: job id, job level and the experience
 * toward the next level.
 */
public class JobInfo {
    private int jobId;
    private int level;
    private int exp;
    private int expMax;

    public JobInfo(int jobId, int level, int exp, int expMax) {
        this.jobId = jobId;
        this.level = level;
        this.exp = exp;
        this.expMax = expMax;
    }

    public int getJobId() {
        return this.jobId;
    }

    public int getLevel() {
        return this.level;
    }

    public int getExp() {
        return this.exp;
    }

    public int getExpMax() {
        return this.expMax;
    }
}
