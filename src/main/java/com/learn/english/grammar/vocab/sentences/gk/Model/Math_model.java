/*
 * Plain bean for one maths question made only of ints: an id, q1 and q2, four values a to d, and
 * ans. Nothing is computed from them here.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Math_model
{
    private int id;
    private int q1;
    private int q2;
    /**
     * a, b, c and d are independent fields; this class does not check that ans equals any of them
     * or is derived from q1 and q2.
     */
    private int a;
    private int b;
    private int c;
    private int d;
    private int ans;

    public Math_model()
    {
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getQ1()
    {
        return q1;
    }

    public void setQ1(int q1)
    {
        this.q1 = q1;
    }

    public int getQ2()
    {
        return q2;
    }

    public void setQ2(int q2)
    {
        this.q2 = q2;
    }

    public int getA()
    {
        return a;
    }

    public void setA(int a)
    {
        this.a = a;
    }

    public int getB()
    {
        return b;
    }

    public void setB(int b)
    {
        this.b = b;
    }

    public int getC()
    {
        return c;
    }

    public void setC(int c)
    {
        this.c = c;
    }

    public int getD()
    {
        return d;
    }

    public void setD(int d)
    {
        this.d = d;
    }

    public int getAns()
    {
        return ans;
    }

    public void setAns(int ans)
    {
        this.ans = ans;
    }
}
