// GLSL ES 1.00: the position by the full matrix, the normal turned by u_TurnMatrix
uniform mat4 u_VertMatrix;
uniform mat4 u_TurnMatrix;

attribute vec4 a_Position;
attribute vec3 a_Normal;
attribute vec2 a_Texture;

varying vec3 v_Normal;
varying vec2 v_Texture;

void main() {
    v_Normal = (u_TurnMatrix * vec4(a_Normal, 0.0)).xyz;
    v_Texture = a_Texture;
    gl_Position = u_VertMatrix * a_Position;
}
