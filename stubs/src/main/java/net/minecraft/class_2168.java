// Stand-in for the game's command source: a permission level; feedback is printed.
package net.minecraft;

public class class_2168 {
    private final int level;

    public class_2168(int level) {
        this.level = level;
    }

    public boolean method_9259(int required) {
        return level >= required;
    }

    public void method_45068(class_2561 message) {
        System.out.println(message.text());
    }
}
