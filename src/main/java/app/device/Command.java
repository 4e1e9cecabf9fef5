/*
 * A value object that pairs a command code with an integer parameter; two commands are equal only
 * when both fields match.
 */
package app.device;

public class Command {
    public int code;
    public int param;

    // 创建无参数命令
    public Command(int code) {
        // A command built without a parameter carries 0, so Command(5) equals Command(5, 0).
        this(code, 0);
    }

    // 创建带参数命令
    public Command(int code, int param) {
        this.code = code;
        this.param = param;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return param;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Command)) {
            return false;
        }
        Command cmd = (Command) obj;
        if (this.code != cmd.code) {
            return false;
        }
        return this.param == cmd.param;
    }

    @Override
    public int hashCode() {
        // Combines both fields so that equal commands hash alike; for example, code 2 with param 3
        // gives 2 * 31 + 3 = 65.
        return this.code * 31 + this.param;
    }

    @Override
    public String toString() {
        return "Cmd{" +
                "code=" + code +
                ", param=" + param +
                '}';
    }

}
