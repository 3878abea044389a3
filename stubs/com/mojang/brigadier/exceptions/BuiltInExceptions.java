// Small working replacement for Brigadier's BuiltInExceptions (not served here): the unknown command only.
package com.mojang.brigadier.exceptions;

public class BuiltInExceptions {
    private final SimpleCommandExceptionType unknownCommand = new SimpleCommandExceptionType("Unknown command");

    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return unknownCommand;
    }
}
