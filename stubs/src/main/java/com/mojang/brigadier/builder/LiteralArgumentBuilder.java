// Stand-in for the host (Brigadier): a node that matches its own name.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override
    public Object parse(String token) { return token.equals(getName()) ? token : null; }
}
