// Stand-in for the World country data library's Currency (not served by any registry here).
package com.blongho.country_data;

public class Currency {
    private final String code;
    private final String name;
    private final String symbol;

    Currency(String code, String name, String symbol) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return name + " (" + code + (symbol.isEmpty() ? "" : ", " + symbol) + ")";
    }
}
