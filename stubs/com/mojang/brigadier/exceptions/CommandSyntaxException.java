// Small working replacement for Brigadier's CommandSyntaxException (not served here); unchecked, so
// the stand-in host and the tests need not declare it.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends RuntimeException {
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();
    private final SimpleCommandExceptionType type;

    public CommandSyntaxException(SimpleCommandExceptionType type, String message) {
        super(message);
        this.type = type;
    }

    public SimpleCommandExceptionType getType() {
        return type;
    }
}
