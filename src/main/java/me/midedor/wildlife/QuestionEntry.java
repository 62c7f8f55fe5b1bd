/*
 * Holds one trivia question: its text, the answer options, the answer and a difficulty label, all
 * fixed at construction. getOptions returns the stored array itself, so callers share it.
 */
package me.midedor.wildlife;

public class QuestionEntry {
    private final String question;
    private final String[] options;
    private final String answer;
    private final String difficulty;

    public QuestionEntry(String question, String[] options, String answer, String difficulty) {
        this.question = question;
        this.options = options;
        this.answer = answer;
        this.difficulty = difficulty;
    }

    public String getQuestion() {
        return question;
    }

    public String[] getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDifficulty() {
        return difficulty;
    }
}
