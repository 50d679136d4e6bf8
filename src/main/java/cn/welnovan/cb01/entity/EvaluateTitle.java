/*
 * Keeps one process-wide set of five evaluate strings behind a lazily created singleton.
 * getInstance builds the object on first use, and every later call returns that same object, so a
 * value set through one reference is read back through all the others.
 */
package cn.welnovan.cb01.entity;

public class EvaluateTitle {



    private String evaluate1;
    private String evaluate2;
    private String evaluate3;
    private String evaluate4;
    private String evaluate5;
    private static EvaluateTitle mInstance=null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private EvaluateTitle() {
    }

    public static EvaluateTitle getInstance() {
        // The outer null check skips the lock once the instance exists; the inner check, made
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (EvaluateTitle.class) {
                if (mInstance == null) {
                    mInstance = new EvaluateTitle();
                }
            }
        }
        return mInstance;
    }

    public String getEvaluate1() {
        return evaluate1;
    }

    public void setEvaluate1(String evaluate1) {
        this.evaluate1 = evaluate1;
    }

    public String getEvaluate2() {
        return evaluate2;
    }

    public void setEvaluate2(String evaluate2) {
        this.evaluate2 = evaluate2;
    }

    public String getEvaluate3() {
        return evaluate3;
    }

    public void setEvaluate3(String evaluate3) {
        this.evaluate3 = evaluate3;
    }

    public String getEvaluate4() {
        return evaluate4;
    }

    public void setEvaluate4(String evaluate4) {
        this.evaluate4 = evaluate4;
    }

    public String getEvaluate5() {
        return evaluate5;
    }

    public void setEvaluate5(String evaluate5) {
        this.evaluate5 = evaluate5;
    }

    @Override
    public String toString() {
        // A field that was never set is appended as the text null inside the quotes, for example
        // evaluate1='null'.
        final StringBuffer sb = new StringBuffer("EvaluateTitle{");
        sb.append("evaluate1='").append(evaluate1).append('\'');
        sb.append(", evaluate2='").append(evaluate2).append('\'');
        sb.append(", evaluate3='").append(evaluate3).append('\'');
        sb.append(", evaluate4='").append(evaluate4).append('\'');
        sb.append(", evaluate5='").append(evaluate5).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
