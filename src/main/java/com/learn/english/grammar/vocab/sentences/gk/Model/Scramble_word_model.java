package com.learn.english.grammar.vocab.sentences.gk.Model;

// A scramble-word or maths worksheet: the same record as a jumble worksheet.
public class Scramble_word_model extends Jumble_level_model
{
}
